/*
 * Holds a reward as an amount of some product type, mapped from the JSON keys amount and type. The
 * protected fields are filled either by the same-package Parcelable wrapper or by the factory
 * below.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.ProductType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RewardDto implements Serializable {

    @SerializedName("amount")
    protected int amount;
    @SerializedName("type")
    protected ProductType productType;

    public int getAmount() {
        return amount;
    }

    public ProductType getProductType() {
        return productType;
    }

    /**
     * Builds a reward of 100 COINS directly, with no JSON input, and returns a new instance on
     * each call.
     */
    public static RewardDto fakeRewardDto() {
        RewardDto rewardDto = new RewardDto();
        rewardDto.productType = ProductType.COINS;
        rewardDto.amount = 100;
        return rewardDto;
    }

}
