/*
 * Wraps the consumable power-ups that Gson reads from the JSON key power_ups; the list stays null
 * when that key is missing.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PowerUpsListDto implements Serializable {

    @SerializedName("power_ups")
    List<ConsumablePowerUpDto> powerUpDtos;

    public List<ConsumablePowerUpDto> getPowerUpDtos() {
        return powerUpDtos;
    }

}
