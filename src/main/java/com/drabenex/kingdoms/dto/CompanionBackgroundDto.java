/*
 * Describes one companion background by id and its skins, with lookups for the first skin and for
 * a skin by id.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.google.gson.annotations.SerializedName;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.io.Serializable;
import java.util.List;

public class CompanionBackgroundDto implements Serializable {

    @SerializedName("id")
    protected int id;

    @SerializedName("skins")
    protected List<CompanionSkinDto> companionSkinDtos;

    public CompanionBackgroundDto(int backgroundId, List<CompanionSkinDto> companionSkinDtos) {
        this.id = backgroundId;
        this.companionSkinDtos = companionSkinDtos;
    }

    /**
     * Takes the first skin; an empty list throws IndexOutOfBoundsException and a null list throws
     * NullPointerException.
     */
    public CompanionSkinDto getDefaultSkin() {
        return getSkins().get(0);
    }

    public int getId() {
        return id;
    }

    public CompanionSkinDto getSkinById(int skinId) {
        // single() requires exactly one skin with this id; it throws when none or more than one
        // match.
        return Stream.of(companionSkinDtos).filter((Predicate<CompanionSkinDto>) companion -> companion.getId() == skinId).single();
    }

    public List<CompanionSkinDto> getSkins() {
        return companionSkinDtos;
    }

    /**
     * Lets the parcel wrapper create an empty instance and fill its fields directly.
     */
    protected CompanionBackgroundDto() {
    }

    /**
     * Every background gets the same drawable, whatever its id.
     */
    public int getDrawableId() {
        return R.drawable.companion_background_001;
    }
}
