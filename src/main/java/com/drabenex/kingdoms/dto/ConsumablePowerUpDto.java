/*
 * Holds a consumable power-up's name and quantity, read by Gson from the JSON keys of the same
 * names, and exposes both through getters.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConsumablePowerUpDto implements Serializable {

    @SerializedName("name")
    protected String name;

    @SerializedName("quantity")
    protected int quantity;

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }
}
