/*
 * Names a board power-up and a tile index, serialized under the keys board_power_up_type and
 * tile_index.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BoardPowerupRequestDto implements Serializable {
	private static final long serialVersionUID = -6479978795811896898L;

	@SerializedName("board_power_up_type")
	private PowerUp boardPowerUpType = PowerUp.VAPORIZE;

	public PowerUp getBoardPowerUpType() {
		return boardPowerUpType;
	}

	@SerializedName("tile_index")
	private int tileIndicator;

	public int getTileIndicator() {
		return tileIndicator;
	}

	public void setBoardPowerUpType(final PowerUp boardPowerUpType) {
		this.boardPowerUpType = boardPowerUpType;
	}

	public void setTileIndicator(int tileIndicator) {
		this.tileIndicator = tileIndicator;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
