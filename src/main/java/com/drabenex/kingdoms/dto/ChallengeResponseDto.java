/*
 * Holds a challenge's questions and its reward table, which Gson fills from the questions and
 * reward_by_correct_answers keys.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChallengeResponseDto implements Serializable {

    @SerializedName("questions") protected List<QuestionDTO> questionDTOs;
    @SerializedName("reward_by_correct_answers") protected ChallengeRewardListDto rewards;

    public ChallengeResponseDto() {
    }

    public List<QuestionDTO> getQuestionDTOs() {
        return questionDTOs;
    }

    /**
     * Requires rewards to be set; the list comes from ChallengeRewardListDto.getRewards.
     */
    public List<ChallengeRewardDto> getRewards() {
        return rewards.getRewards();
    }
}
