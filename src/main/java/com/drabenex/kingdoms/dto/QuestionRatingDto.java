/*
 * Describes a vote cast on one question in a given language, together with a by_game flag, and can
 * be passed around through Java serialization.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.enums.Vote;

import java.io.Serializable;

public class QuestionRatingDto implements Serializable {

    //Serializable-----------------------------------------------------------------------------
    private static final long serialVersionUID = 1L;

    //Properties-----------------------------------------------------------------------------
    private Vote vote;
    /**
     * The rated question's id, exposed through getQuestionId and setQuestionId.
     */
    private long id;
    private Language language;
    /**
     * Has a setter but no getter here, and defaults to false unless the four-argument constructor
     * or setByGame sets it.
     */
    private boolean by_game = false;

    //Public methods-----------------------------------------------------------------------------
    public QuestionRatingDto() {
    }

    public Language getLanguage() {
        return language;
    }

    public long getQuestionId() {
        return id;
    }

    public Vote getVote() {
        return vote;
    }

    public void setByGame(boolean byGame) {
        this.by_game = byGame;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public void setQuestionId(long id) {
        this.id = id;
    }

    public void setVote(Vote vote) {
        this.vote = vote;
    }

    //Constructor-----------------------------------------------------------------------------
    public QuestionRatingDto(long questionId, Language language, Vote vote) {
        // The three-argument form always sets the by_game flag to false.
        this(questionId, language, vote, false);
    }

    public QuestionRatingDto(long questionId, Language language, Vote vote, boolean isByGame) {
        this.id = questionId;
        this.language = language;
        this.vote = vote;
        this.by_game = isByGame;
    }
}
