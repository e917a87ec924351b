/*
 * Holds a level number, its required points and earned points, mapped from JSON by Gson.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserLevelDto implements Serializable {

	@SerializedName("level")
	protected int level;

	@SerializedName("required_points")
	protected int requiredPoints;
	
	@SerializedName("points")
	protected int points;
	
	public int getLevel() {
		return level;
	}

	public int getPoints() {
		return points;
	}
	
	public int getRequiredPoints() {
		return requiredPoints;
	}

    /**
     * Adds value in place, and nothing caps the result at requiredPoints.
     */
    public void incrementPoints(int value) {
        this.points += value;
    }
}
