/*
 * Carries the lives and coins granted by one challenge reward, which Gson reads from the lives and
 * coins keys.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChallengeRewardDto implements Serializable {

    @SerializedName("coins") protected int coins;
    @SerializedName("lives") protected int lives;

    public ChallengeRewardDto() {
    }

    public int getCoins() {
        return coins;
    }

    public int getLives() {
        return lives;
    }
}
