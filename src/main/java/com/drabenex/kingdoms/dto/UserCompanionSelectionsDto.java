/*
 * Holds the user's chosen skin, background and companion ids, mapped by Gson from the skin_id,
 * background_id and companion_id keys.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserCompanionSelectionsDto implements Serializable {

    @SerializedName("skin_id")
    protected int selectedSkinId;

    @SerializedName("background_id")
    protected int selectedBackgroundId;

    @SerializedName("companion_id")
    protected int selectedCompanionId;

    /**
     * Protected, so code outside the package and its subclasses gets instances from
     * defaultSelection or from deserialization.
     */
    protected UserCompanionSelectionsDto() { }

    /**
     * Builds a selection with every id set to 1.
     */
    public static UserCompanionSelectionsDto defaultSelection() {
        UserCompanionSelectionsDto userCompanionSelectionsDto = new UserCompanionSelectionsDto();
        userCompanionSelectionsDto.selectedCompanionId = 1;
        userCompanionSelectionsDto.selectedBackgroundId = 1;
        userCompanionSelectionsDto.selectedSkinId = 1;
        return userCompanionSelectionsDto;
    }

    public int getSelectedBackgroundId() {
        return selectedBackgroundId;
    }

    public int getSelectedCompanionId() {
        return selectedCompanionId;
    }

    public int getSelectedSkinId() {
        return selectedSkinId;
    }
}
