/*
 * Gson request body for a board power-up on one tile, serialized as tile_index and
 * board_power_up_type, with the type defaulting to VAPORIZE until the setter replaces it.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BoardVaporizeRequestDto implements Serializable {

    @SerializedName("tile_index")
    private int tileIndicator;
    @SerializedName("board_power_up_type")
    private PowerUp boardPowerUpType = PowerUp.VAPORIZE;

    public void setTileIndicator(int indicator){
        this.tileIndicator = indicator;
    }

    public void setBoardPowerUpType(PowerUp type){
        this.boardPowerUpType = type;
    }
}
