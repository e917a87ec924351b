/*
 * Holds a companion skin gift as read by Gson: an experience reward, the gift skin's id and a flag
 * saying whether to unlock that skin.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompanionSkinGiftDto implements Serializable {

    @SerializedName("xp_reward")
    protected int experienceReward;

    @SerializedName("gift_skin_id")
    protected int giftSkinId;

    @SerializedName("unlock_gift_skin")
    protected boolean unlockGiftSkin;

    public int getExperienceReward() {
        return experienceReward;
    }

    public int getId() {
        return giftSkinId;
    }

    public boolean shouldUnlockGiftSkin() {
        return unlockGiftSkin;
    }
}
