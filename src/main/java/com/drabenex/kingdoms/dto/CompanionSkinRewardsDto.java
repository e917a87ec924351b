package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.ProductType;
import com.google.gson.annotations.SerializedName;

import e.c.a.a.g_2;
import e.c.a.p;
import e.c.a.q;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanionSkinRewardsDto implements Serializable {

    @SerializedName(value = "amount_questions_to_win_reward")
    protected int amountOfQuestionsToWinReward;

    @SerializedName(value = "rewards")
    protected List<RewardDto> rewards;

    /**
     * The list is empty and mutable, so the getters have a list to scan; the question count stays
     * 0.
     */
    public static CompanionSkinRewardsDto Empty() {
        CompanionSkinRewardsDto emptyRewards = new CompanionSkinRewardsDto();
        emptyRewards.rewards = new ArrayList<>();
        return emptyRewards;
    }

    /**
     * Returns the amount of one matching reward, or 0. Several rewards of the same type are not
     * summed.
     */
    private int getRewardAmount(ProductType productType) {
        p<RewardDto> winningRewards = q.b(rewards)
                .c((g_2<RewardDto>) reward -> isRewardOfType(productType, reward))
                .c();
        return winningRewards.c() ? winningRewards.b().getAmount() : 0;
    }

    /**
     * Calls equals on productType, so a reward with a null product type never matches.
     */
    private boolean isRewardOfType(ProductType productType, RewardDto reward) {
        return productType.equals(reward.getProductType());
    }

    public int getAmountOfQuestionsToWinReward() {
        return amountOfQuestionsToWinReward;
    }

    public int getCoins() {
        return getRewardAmount(ProductType.COINS);
    }

    public int getCrystals() {
        return getRewardAmount(ProductType.HARD_CURRENCY);
    }

    public int getLives() {
        return getRewardAmount(ProductType.LIVES);
    }
}
