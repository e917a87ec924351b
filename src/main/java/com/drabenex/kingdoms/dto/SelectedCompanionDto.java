/*
 * Holds a companion id and a skin id; the JSON keys match the field names.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

public class SelectedCompanionDto {

	@SerializedName("companionId")
	protected int companionId;

	@SerializedName("skinId")
	protected int skinId;

	/**
	 * This protected empty constructor lets the same-package Parcelable wrapper create an instance
	 * before filling its fields.
	 */
	protected SelectedCompanionDto() {
	}

	public SelectedCompanionDto(final int companionId, final int skinId) {
		this.companionId = companionId;
		this.skinId = skinId;
	}

}
