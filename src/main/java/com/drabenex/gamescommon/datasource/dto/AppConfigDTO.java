package com.drabenex.gamescommon.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The settings the server sends each game. friendsPanelFriendsTTL is how long, in seconds, the
 * friends list stays fresh.
 */
public class AppConfigDTO implements Serializable {

    @SerializedName("friends_panel_friends_ttl")
    private long friendsPanelFriendsTTL;

    public long getFriendsPanelFriendsTTL() {
        return friendsPanelFriendsTTL;
    }
}
