/*
 * JSON body of api/logout, naming the device's MAC address and app.
 */
package com.fenvavel.Model.request;

public class LogoutRequest {

    public String mac_address;
    public String app_name;

    public LogoutRequest(String mac_address, String app_name) {
        this.mac_address = mac_address;
        this.app_name = app_name;
    }

}
