/*
 * Reply of api/custom_url; a non-null custom_url replaces Example's base URL.
 */
package com.fenvavel.Model.response;

public class CustomBaseUrlResponse {

    public String status;
    public String message;
    public String custom_url;

}
