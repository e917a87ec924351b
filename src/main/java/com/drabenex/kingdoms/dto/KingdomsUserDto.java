/*
 * Extends the shared user data with game-specific companion reward, companion selection and level
 * data, which Gson fills from the named JSON keys and the Parcelable wrapper copies through the
 * protected fields.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.google.gson.annotations.SerializedName;

public class KingdomsUserDto extends UserDTO {

    @SerializedName("user_companion_reward")
    protected CompanionRewardDto companionRewardDto;

    @SerializedName("user_companion_selection")
    protected UserCompanionSelectionsDto userCompanionSelectionsDto;

    @SerializedName("user_level")
    protected UserLevelDto userLevel;

    /**
     * Used by getUserLevel so callers never get null; when "user_level" is absent a default
     * UserLevelDto is created once and kept.
     */
    private void initializeUserLevelIfNotExists() {
        if (userLevel == null) {
            userLevel = new UserLevelDto();
        }
    }

    public CompanionRewardDto getCompanionRewardDto() {
        return companionRewardDto;
    }

    public UserCompanionSelectionsDto getUserCompanionSelectionsDto() {
        return userCompanionSelectionsDto;
    }

    public UserLevelDto getUserLevel() {
        initializeUserLevelIfNotExists();
        return userLevel;
    }
}
