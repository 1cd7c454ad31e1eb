/*
 * Declares the Retrofit endpoints the app calls. Each method returns a Call that sends nothing
 * until it is executed or enqueued, and each path is resolved against the Retrofit base URL.
 */
package com.fenvavel.API;

import com.fenvavel.Model.request.CustomBaseUrlRequest;
import com.fenvavel.Model.request.LogoutRequest;
import com.fenvavel.Model.response.CustomBaseUrlResponse;
import com.fenvavel.Model.response.LogoutResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {


    /**
     * Form-encoded, so the three fields go in the body as mac_address=…&device=…&app_name=….
     */
    @FormUrlEncoded
    @POST("api/create-new-user")
    Call<JsonResponse> addID(@Field("mac_address") String mac_address,
                             @Field("device") String device,
                             @Field("app_name") String app_name);

    /**
     * The request object is written as the JSON body by the Retrofit converter, unlike the
     * form-encoded calls.
     */
    @POST("api/custom_url")
    Call<CustomBaseUrlResponse> getDynamicBaseURL(@Body CustomBaseUrlRequest param);

    @FormUrlEncoded
    @POST("macPlaylist")
    Call<UserJsonResponse> userList(@Field("mac") String mac,
                                @Field("app_name") String app_name);

    @POST("api/logout")
    Call<LogoutResponse> logoutUser(@Body LogoutRequest request);
}
