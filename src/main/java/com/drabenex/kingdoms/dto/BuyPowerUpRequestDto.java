/*
 * Carries a power-up name under the JSON key name; the no-argument constructor leaves it null.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BuyPowerUpRequestDto implements Serializable {
	@SerializedName("name")
    protected String name;

    public BuyPowerUpRequestDto() {

    }

    public BuyPowerUpRequestDto(String name) {
        this.name = name;
    }
}
