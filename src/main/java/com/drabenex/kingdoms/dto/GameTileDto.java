/*
 * Describes one board tile by its game mode and whether it has been answered; equality and hashing
 * use both fields.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.GameModeType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameTileDto implements Serializable {

	private static final long serialVersionUID = 5755756378833417790L;

	protected GameModeType type;
	/**
	 * Mapped to the JSON key is_answered.
	 */
	@SerializedName("is_answered") protected boolean played;

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (GameTileDto.class != obj.getClass()) {
			return false;
		}
		GameTileDto other = (GameTileDto) obj;
		if (played != other.played) {
			return false;
		}
		if (type != other.type) {
			return false;
		}
		return true;
	}

	public GameModeType getType() {
		return type;
	}

	/**
	 * Uses 1231 for played and 1237 for not played; for example, a played tile with a null type
	 * hashes to 31 * (31 + 1231) + 0 = 39122.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (played ? 1231 : 1237);
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

	public boolean isPlayed() {
		return played;
	}

	public void setPlayed(boolean played) {
		this.played = played;
	}

	public void setType(GameModeType type) {
		this.type = type;
	}

}
