/*
 * Holds one answer submission for a channel game: its game mode, its list of answers, and a tile
 * indicator read from the JSON key tile_indicator.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.GameModeType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelGameAnswerDTO implements Serializable {

    private static final long serialVersionUID = 4701534627153724038L;

    private GameModeType type;

    private List<AnswerDTO> answers;

    @SerializedName("tile_indicator")
    private int tileIndicator;

    /**
     * A new instance starts with an empty answers list and SIMPLE mode, so getAnswers returns a
     * list until setAnswers replaces it.
     */
    public ChannelGameAnswerDTO() {
        this.answers = new ArrayList<AnswerDTO>();
        this.type = GameModeType.SIMPLE;
    }

    public List<AnswerDTO> getAnswers() {
        return this.answers;
    }

    public int getTileIndicator() {
        return tileIndicator;
    }

    public GameModeType getType() {
        return this.type;
    }

    public void setAnswers(final List<AnswerDTO> answers) {
        this.answers = answers;
    }

    public void setTileIndicator(final int tileIndicator) {
        this.tileIndicator = tileIndicator;
    }

    public void setType(final GameModeType type) {
        this.type = type;
    }

}
