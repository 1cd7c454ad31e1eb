/*
 * JSON body carrying the app name that api/custom_url receives.
 */
package com.fenvavel.Model.request;

public class CustomBaseUrlRequest {

    public String app_name;

    public CustomBaseUrlRequest(String app_name) {
        this.app_name = app_name;
    }

}
