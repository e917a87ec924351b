package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * How lives come back on their own: how many at a time, and every how many seconds.
 */
public class LivesConfigDto implements Serializable {

    @SerializedName("increment_quantity")
    private int incrementQuantity;

    @SerializedName("increment_interval")
    private int incrementInterval;

    public int getIncrementQuantity() {
        return incrementQuantity;
    }

    public int getIncrementInterval() {
        return incrementInterval;
    }
}
