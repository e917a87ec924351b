/*
 * Carries one string read by Gson from the auth_token key, exposed through getToken.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VRTokenDto implements Serializable {

    @SerializedName("auth_token")
    String token;

    public String getToken() {
        return token;
    }
}
