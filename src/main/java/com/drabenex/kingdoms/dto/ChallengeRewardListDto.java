/*
 * Models a reward table whose JSON keys are the strings 0 through 9, maps each key to its own
 * field, and exposes the table as an ordered list.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChallengeRewardListDto implements Serializable {

    /**
     * Key 0 maps to firstRewardDto and so on up to key 9 for tenthRewardDto; a key missing from
     * the JSON leaves its field null.
     */
    @SerializedName("0") protected ChallengeRewardDto firstRewardDto;
    @SerializedName("1") protected ChallengeRewardDto secondRewardDto;
    @SerializedName("2") protected ChallengeRewardDto thirdRewardDto;
    @SerializedName("3") protected ChallengeRewardDto fourthRewardDto;
    @SerializedName("4") protected ChallengeRewardDto fifthRewardDto;
    @SerializedName("5") protected ChallengeRewardDto sixthRewardDto;
    @SerializedName("6") protected ChallengeRewardDto seventhDto;
    @SerializedName("7") protected ChallengeRewardDto eighthRewardDto;
    @SerializedName("8") protected ChallengeRewardDto ninthRewardDto;
    @SerializedName("9") protected ChallengeRewardDto tenthRewardDto;

    public ChallengeRewardListDto() {
    }

    /**
     * Returns a new list of exactly ten entries, where index n holds the reward for key n and
     * absent slots appear as null entries.
     */
    public List<ChallengeRewardDto> getRewards() {
        List<ChallengeRewardDto> rewards = new ArrayList<>();
        rewards.add(firstRewardDto);
        rewards.add(secondRewardDto);
        rewards.add(thirdRewardDto);
        rewards.add(fourthRewardDto);
        rewards.add(fifthRewardDto);
        rewards.add(sixthRewardDto);
        rewards.add(seventhDto);
        rewards.add(eighthRewardDto);
        rewards.add(ninthRewardDto);
        rewards.add(tenthRewardDto);
        return rewards;
    }
}
