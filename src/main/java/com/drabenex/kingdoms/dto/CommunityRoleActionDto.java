package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * Holds information about the permission of a action (community_action) of a
 * role
 * 
 */
public class CommunityRoleActionDto implements java.io.Serializable {

    @SerializedName("community_action")
    protected String communityAction;

    /**
     * No SerializedName, so the JSON key is the field name "allowed". When absent it stays false,
     * which denies the action.
     */
    protected boolean allowed;

    @SerializedName("is_visible")
    protected boolean isVisible;

    public String getCommunityAction() {
        return communityAction;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public boolean isVisible() {
        return isVisible;
    }
}
