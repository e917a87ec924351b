/*
 * Holds the AnswerDTO list for a challenge under the JSON key answers; the no-argument constructor
 * leaves it null.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengeAnswersDto  {

    @SerializedName("answers")
    protected List<AnswerDTO> answers;

    public ChallengeAnswersDto() {
    }

    public ChallengeAnswersDto(List<AnswerDTO> answers) {
        this.answers = answers;
    }

}
