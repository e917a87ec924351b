/*
 * Holds a game board's tiles and whether its board power-up has been used. Gson reads tiles from
 * the tiles key, and the board can be parcelled through GameBoardDto$$Parcelable.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GameBoardDto implements Serializable {

    private static final long serialVersionUID = 3258422505919697836L;

    protected List<GameTileDto> tiles;

    @SerializedName("board_power_up_is_used")
    protected boolean boardPowerUpIsUsed;

    /**
     * Two boards are equal when they have the same class and equal tile lists, with two null lists
     * counting as equal; boardPowerUpIsUsed is not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (GameBoardDto.class != obj.getClass()) {
            return false;
        }
        GameBoardDto other = (GameBoardDto) obj;
        if (tiles == null) {
            if (other.tiles != null) {
                return false;
            }
        } else if (!tiles.equals(other.tiles)) {
            return false;
        }
        return true;
    }

    public List<GameTileDto> getTiles() {
        return tiles;
    }

    /**
     * Returns true as soon as one tile reports isPlayed, and false if none does; it iterates tiles
     * directly, so tiles must be non-null.
     */
    public boolean hasPlayedTiles() {
        for (GameTileDto tile : tiles) {
            if (tile.isPlayed()) {
                return true;
            }
        }
        return false;

    }

    /**
     * Uses only tiles, as equals does, so equal boards give equal hashes; a null list contributes
     * 0, giving 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((tiles == null) ? 0 : tiles.hashCode());
        return result;
    }

    public boolean isBoardPowerUpIsUsed() {
        return boardPowerUpIsUsed;
    }

    public void setBoardPowerUpIsUsed(boolean boardPowerUpIsUsed) {
        this.boardPowerUpIsUsed = boardPowerUpIsUsed;
    }

    public void setTiles(List<GameTileDto> tiles) {
        this.tiles = tiles;
    }

}
