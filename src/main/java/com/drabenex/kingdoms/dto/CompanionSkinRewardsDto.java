/*
 * Holds the rewards a companion skin grants after a set number of questions, filled by Gson from
 * JSON. The coin, crystal and life getters all go through getRewardAmount, which scans the reward
 * list for the first entry of a given ProductType and returns its amount, or 0.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.ProductType;
import com.google.gson.annotations.SerializedName;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanionSkinRewardsDto implements Serializable {

    @SerializedName(value = "amount_questions_to_win_reward")
    protected int amountOfQuestionsToWinReward;

    @SerializedName(value = "rewards")
    protected List<RewardDto> rewards;

    /**
     * Builds an instance with an empty, non-null list and zero questions, so every amount getter
     * returns 0.
     */
    public static CompanionSkinRewardsDto Empty() {
        CompanionSkinRewardsDto emptyRewards = new CompanionSkinRewardsDto();
        emptyRewards.rewards = new ArrayList<>();
        return emptyRewards;
    }

    private int getRewardAmount(ProductType productType) {
        // A null list becomes an empty stream, so missing rewards give 0. With rewards [COINS 50,
        // LIVES 3, COINS 20], COINS yields 50 because only the first match counts.
        Optional<RewardDto> winningRewards = Stream.ofNullable(rewards)
                .filter((Predicate<RewardDto>) reward -> isRewardOfType(productType, reward))
                .findFirst();
        return winningRewards.isPresent() ? winningRewards.get().getAmount() : 0;
    }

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
        // Crystals are looked up under HARD_CURRENCY.
        return getRewardAmount(ProductType.HARD_CURRENCY);
    }

    public int getLives() {
        return getRewardAmount(ProductType.LIVES);
    }
}
