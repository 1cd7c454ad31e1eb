package com.fenvavel.Model;

/**
 * The device record that create-new-user returns under "data".
 */
public class MDLogin {

    public String mac_address;
    public String device;
    public String app_name;

}
