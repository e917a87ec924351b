/*
 * Carries the current score and maximum score for one community action, both boxed so either stays
 * null when its key is absent.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommunityActionScoreDto implements Serializable {

	@SerializedName("max_score")
	private Integer maxScore;

	@SerializedName("score")
	private Integer score;

	public Integer getMaxScore() {
		return maxScore;
	}

	public Integer getScore() {
		return score;
	}

}
