/*
 * Pairs a game with the mode and result of one tile's play; it is a plain holder with getters and
 * setters.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.GameModeType;
import com.drabenex.kingdoms.dto.enums.GameResult;

import java.io.Serializable;

public class GameTileResultDto implements Serializable {
    private static final long serialVersionUID = 1L;
    protected GameDto mGameDto;
    protected GameModeType gameMode;
    protected GameResult mGameResult;

    public GameDto getGameDto() {
        return mGameDto;
    }

    public GameModeType getGameMode() {
        return gameMode;
    }

    public GameResult getGameResult() {
        return mGameResult;
    }

    public void setGameDto(final GameDto gameDto) {
        mGameDto = gameDto;
    }

    public void setGameMode(final GameModeType gameMode) {
        this.gameMode = gameMode;
    }

    public void setGameResult(final GameResult gameResult) {
        mGameResult = gameResult;
    }
}
