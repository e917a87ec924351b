/*
 * Holds a user's community standing as plain Gson-mapped values: score, a percentage, the next
 * role and the limit tied to that role, each with a getter and setter.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.CommunityRoleType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommunityInformationDto implements Serializable {

    /**
     * Primitive fields default to 0 when their key is absent, so a real zero cannot be told apart
     * from a missing value.
     */
    @SerializedName("community_percentage")
    protected int communityPercentage;

    /**
     * Gson maps the JSON string to a CommunityRoleType constant by name; a missing key leaves this
     * null.
     */
    @SerializedName("next_role")
    protected CommunityRoleType nextRole;

    @SerializedName("next_role_limit")
    protected int nextRoleLimit;

    @SerializedName("score")
    protected int score;

    public int getCommunityPercentage() {
        return communityPercentage;
    }

    public CommunityRoleType getNextRole() {
        return nextRole;
    }

    public int getNextRoleLimit() {
        return nextRoleLimit;
    }

    public int getScore() {
        return score;
    }

    public void setCommunityPercentage(int communityPercentage) {
        this.communityPercentage = communityPercentage;
    }

    public void setNextRole(CommunityRoleType nextRole) {
        this.nextRole = nextRole;
    }

    public void setNextRoleLimit(int nextRoleLimit) {
        this.nextRoleLimit = nextRoleLimit;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
