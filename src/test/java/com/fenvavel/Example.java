/*
 * Runs the calls in order against a live panel. It asks api/custom_url for a base URL and, if one
 * comes back, rebuilds the client on it. It then registers the device as "Example", lists
 * playlists and logs out, printing each reply. Arguments are base URL, MAC and app name.
 */
package com.fenvavel;

import com.fenvavel.API.APIInterface;
import com.fenvavel.API.DataResponse;
import com.fenvavel.API.JsonResponse;
import com.fenvavel.API.UserJsonResponse;
import com.fenvavel.Model.request.CustomBaseUrlRequest;
import com.fenvavel.Model.request.LogoutRequest;
import com.fenvavel.Model.response.CustomBaseUrlResponse;
import com.fenvavel.Model.response.LogoutResponse;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Runs the four calls of APIInterface against a panel server: args BASE_URL MAC APP_NAME.
 */
public class Example {

    /**
     * Retrofit rejects a base URL that does not end in "/", so both the argument and custom_url
     * must end with one.
     */
    static APIInterface api(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIInterface.class);
    }

    /**
     * A null list means the key was absent from the reply, and nothing is printed for it.
     */
    static void print(String key, List<? extends DataResponse> list) {
        if (list == null) {
            return;
        }
        System.out.println("  " + key + ":");
        for (DataResponse playlist : list) {
            System.out.println("    " + playlist.getPlaylistName() + " " + playlist.getPlaylistUrl()
                    + " (" + playlist.getPlaylist_type() + ")");
        }
    }

    public static void main(String[] args) throws Exception {
        // Fewer than three arguments throw ArrayIndexOutOfBoundsException here.
        String mac = args[1], appName = args[2];
        APIInterface api = api(args[0]);

        // body() is null on an HTTP error status, so the prints below assume each call succeeds.
        CustomBaseUrlResponse base = api.getDynamicBaseURL(new CustomBaseUrlRequest(appName)).execute().body();
        System.out.println("custom_url: " + base.status + ", " + base.message + ", " + base.custom_url);
        if (base.custom_url != null) {
            // Only the calls after this point use the returned URL.
            api = api(base.custom_url);
        }

        JsonResponse login = api.addID(mac, "Example", appName).execute().body();
        System.out.println("create-new-user: " + login.code + " " + login.status + ", " + login.message
                + ", remaining_days " + login.remaining_days + ", is_allowed " + login.is_allowed);
        // data is null when the reply has no data key.
        if (login.data != null) {
            System.out.println("  device: " + login.data.mac_address + " " + login.data.device + " " + login.data.app_name);
        }

        UserJsonResponse list = api.userList(mac, appName).execute().body();
        System.out.println("macPlaylist: " + list.getSuccess() + ", " + list.getMessage());
        print("data", list.getData());
        print("admin_allow_url", list.getAdminAllowUrl());
        print("userAdded_playlist", list.getUserAddedPlaylist());
        print("allow_playlist_details", list.getAllowPlaylistDetails());
        print("resaller_added_playlist", list.getResaller_added_playlist());

        // Logout comes last, after the listing, under the same MAC and app name.
        LogoutResponse logout = api.logoutUser(new LogoutRequest(mac, appName)).execute().body();
        System.out.println("logout: " + logout.status + ", " + logout.message);
    }
}
