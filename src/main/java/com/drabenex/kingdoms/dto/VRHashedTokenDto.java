/*
 * Wraps one string, serialized by Gson as auth_token_hash, set through the constructor with no
 * getter.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VRHashedTokenDto implements Serializable {

    @SerializedName("auth_token_hash")
    String token;

    public VRHashedTokenDto(String token) {
        this.token = token;
    }
}
