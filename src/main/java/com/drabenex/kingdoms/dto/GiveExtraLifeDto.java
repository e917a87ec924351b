/*
 * Holds a single game id, which Gson writes under the JSON key game_id.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GiveExtraLifeDto implements Serializable {
    @SerializedName("game_id")
    private long gameId;

    public GiveExtraLifeDto(long gameId) {
        this.gameId = gameId;
    }
}
