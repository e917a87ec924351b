/*
 * Groups a user's companion selections, unlocked companions and reward status, mapped by Gson from
 * the selections, unlocked_companions and reward_status keys. With no setters, the fields are
 * filled by Gson or set directly in-package, as its parcel wrapper does.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserCompanionsDto {

    @SerializedName("selections")
    protected UserCompanionSelectionsDto userCompanionSelectionsDto;

    @SerializedName("unlocked_companions")
    protected List<CompanionDto> companions;

    @SerializedName("reward_status")
    protected CompanionRewardStatusDto companionRewardStatusDto;

    public UserCompanionSelectionsDto getUserCompanionSelectionsDto() {
        return userCompanionSelectionsDto;
    }

    public List<CompanionDto> getCompanions() {
        return companions;
    }

    public CompanionRewardStatusDto getCompanionReward() {
        return companionRewardStatusDto;
    }
}
