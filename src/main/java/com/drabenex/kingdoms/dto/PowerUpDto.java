/*
 * Holds one power-up's pricing: its kind, a unit cost, and a pack of packQuantity units sold for
 * packCost. Gson maps the JSON keys pack_size and pack_cost onto the pack fields and matches the
 * other fields by name.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings({"UnusedDeclaration", "NullableProblems"})
public class PowerUpDto implements Serializable {

    private static final long serialVersionUID = 1L;

    protected PowerUp name;
    protected int cost;
    @SerializedName("pack_size")
    protected int packQuantity;
    @SerializedName("pack_cost")
    protected int packCost;

    public int getCost() {
        return cost;
    }

    public PowerUp getName() {
        return name;
    }

    public int getPackCost() {
        return packCost;
    }

    public int getPackQuantity() {
        return packQuantity;
    }
}
