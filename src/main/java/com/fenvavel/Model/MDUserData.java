package com.fenvavel.Model;

import com.fenvavel.API.DataResponse;

/**
 * A playlist record of the macPlaylist reply.
 */
public class MDUserData extends DataResponse {
}
