/*
 * Reply of api/logout, read by Gson from status and message.
 */
package com.fenvavel.Model.response;

public class LogoutResponse {

    public String status;
    public String message;

}
