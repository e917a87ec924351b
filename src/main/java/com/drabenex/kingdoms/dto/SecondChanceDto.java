/*
 * Carries a single flag, serialized as use_second_chance. The flag is fixed at construction, since
 * the class declares no getter or setter.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SecondChanceDto implements Serializable {

    @SerializedName("use_second_chance")
    private boolean useSecondChance;

    public SecondChanceDto(boolean useSecondChance) {
        this.useSecondChance = useSecondChance;
    }

}
