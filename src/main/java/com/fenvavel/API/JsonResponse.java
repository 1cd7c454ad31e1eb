/*
 * Public fields filled by addID's reply; absent numeric keys stay 0.
 */
package com.fenvavel.API;

import com.fenvavel.Model.MDLogin;

public class JsonResponse {

    public int code;
    public String message;
    public String status;
    public MDLogin data;
    public int remaining_days;
    public int is_allowed;

}
