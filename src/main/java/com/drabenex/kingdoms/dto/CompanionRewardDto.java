/*
 * Pairs a reward with whether the user has won it; a missing has_won_reward key leaves the flag
 * false.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompanionRewardDto implements Serializable {

    @SerializedName("reward")
    protected RewardDto rewardDto;

    @SerializedName("has_won_reward")
    protected boolean wonReward;

    public RewardDto getRewardDto() {
        return rewardDto;
    }

    public boolean hasWonReward() {
        return wonReward;
    }
}
