/*
 * Holds the crystal count that Gson reads from the JSON key crystals_needed.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetEarlyUnlockBookResponseDto implements Serializable {

    @SerializedName("crystals_needed")
    protected int crystalsNeeded;

    public int getCrystalsNeeded() {
        return crystalsNeeded;
    }

}
