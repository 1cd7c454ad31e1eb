package com.fenvavel.Model.response;

import com.fenvavel.API.DataResponse;

/**
 * A playlist record of the macPlaylist reply.
 */
public class UserAddedPlay extends DataResponse {
}
