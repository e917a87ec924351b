/*
 * Carries the parameters for requesting a new game and is serialized by Gson under the channel_id,
 * game_type, opponent and opponent_type keys. language is a plain string here, not the Language
 * enum that GameDto uses. channelId is a boxed Long, so it can stay null.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.dto.enums.GameType;
import com.drabenex.kingdoms.dto.enums.OpponentType;
import com.google.gson.annotations.SerializedName;

public class GameRequestDto {

    @SerializedName("channel_id")
    private Long channelId;
    @SerializedName("game_type")
    private GameType gameType;
    /**
     * Without SerializedName, Gson writes this under the key language.
     */
    private String language;
    /**
     * The opponent and the opponent type both start null until they are set.
     */
    @SerializedName("opponent")
    private UserDTO opponent = null;
    @SerializedName("opponent_type")
    private OpponentType opponentType = null;

    public Long getChannelId() {
        return channelId;
    }

    public GameType getGameType() {
        return gameType;
    }

    public String getLanguage() {
        return language;
    }

    public UserDTO getOpponent() {
        return opponent;
    }

    public OpponentType getOpponentType() {
        return opponentType;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOpponent(UserDTO opponent) {
        this.opponent = opponent;
    }

    public void setOpponentType(OpponentType opponentType) {
        this.opponentType = opponentType;
    }

}
