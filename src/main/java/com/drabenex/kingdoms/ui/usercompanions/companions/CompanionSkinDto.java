package com.drabenex.kingdoms.ui.usercompanions.companions;

import com.drabenex.kingdoms.dto.CompanionSkinRewardsDto;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One skin of a companion's background, as the server lists it. The drawable and name ids are
 * filled in on the device from the skin id; available marks a skin the user owns.
 */
public class CompanionSkinDto implements Serializable {

    @SerializedName("id")
    protected int id;

    @SerializedName("cost")
    protected int cost;

    @SerializedName("is_gift")
    protected boolean gift;

    @SerializedName("rewards")
    protected CompanionSkinRewardsDto gameRewardDto;

    @SerializedName("xp_reward")
    protected int experienceReward;

    protected boolean available;
    protected int iconDrawableId;
    protected int previewDrawableId;
    protected int avatarDrawableId;
    protected int nameResourceId;

    public CompanionSkinDto(int id, int iconDrawableId) {
        this.id = id;
        this.iconDrawableId = iconDrawableId;
    }

    protected CompanionSkinDto() {
    }

    public int getId() {
        return id;
    }

    public int getCost() {
        return cost;
    }

    public boolean isGift() {
        return gift;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAsAvailable() {
        available = true;
    }

    /**
     * A skin without rewards from the server gets an empty reward list.
     */
    public CompanionSkinRewardsDto getGameRewardDto() {
        return gameRewardDto != null ? gameRewardDto : CompanionSkinRewardsDto.Empty();
    }

    public int getExperienceReward() {
        return experienceReward;
    }

    public int getIconDrawableId() {
        return iconDrawableId;
    }

    public void setIconDrawableId(int iconDrawableId) {
        this.iconDrawableId = iconDrawableId;
    }

    public int getPreviewDrawableId() {
        return previewDrawableId;
    }

    public void setPreviewDrawableId(int previewDrawableId) {
        this.previewDrawableId = previewDrawableId;
    }

    public int getAvatarDrawableId() {
        return avatarDrawableId;
    }

    public void setAvatarDrawableId(int avatarDrawableId) {
        this.avatarDrawableId = avatarDrawableId;
    }

    public int getNameResourceId() {
        return nameResourceId;
    }

    public void setNameResourceId(int nameResourceId) {
        this.nameResourceId = nameResourceId;
    }

    /**
     * Skins are the same skin when their ids match, so a user's owned list finds the catalog's.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CompanionSkinDto && ((CompanionSkinDto) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
