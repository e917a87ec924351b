/*
 * Holds the crystal balance Gson reads from the crystals key of a force-book-opening response.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForceBookOpeningResponseDto implements Serializable {

    @SerializedName("crystals")
    protected int remainingCrystals;

    public int getRemainingCrystals() {
        return remainingCrystals;
    }
}
