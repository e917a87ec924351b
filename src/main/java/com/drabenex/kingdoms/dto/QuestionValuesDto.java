/*
 * Serializable holder for the values that describe a question request: a channel, a game id, a
 * game mode, a tile indicator and a language, each with a getter and setter. The fields are
 * protected, and the same-package Parcelable wrapper reads and writes them directly.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.enums.GameModeType;

import java.io.Serializable;

public class QuestionValuesDto implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized streams readable as long as the fields stay
     * compatible. Changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -1788069699407026311L;
    protected ChannelDto mChannelDto;
    protected long mGameId;
    protected GameModeType mGameModeType;
    protected int tileIndicator;
    protected Language language;

    public ChannelDto getChannelDto() {
        return mChannelDto;
    }

    public long getGameId() {
        return mGameId;
    }

    public GameModeType getGameModeType() {
        return mGameModeType;
    }

    public Language getLanguage() {
        return language;
    }

    public int getTileIndicator() {
        return tileIndicator;
    }

    public void setChannelDto(ChannelDto channelDto) {
        mChannelDto = channelDto;
    }

    public void setGameId(final long gameId) {
        this.mGameId = gameId;
    }

    public void setGameModeType(GameModeType gameModeType) {
        this.mGameModeType = gameModeType;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public void setTileIndicator(int tileIndicator) {
        this.tileIndicator = tileIndicator;
    }
}
