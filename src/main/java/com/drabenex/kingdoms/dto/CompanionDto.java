/*
 * Describes one companion: id, unlock status, the user level needed to unlock it and its
 * backgrounds. Equality and hash code use only the id, so two instances with the same id act as
 * the same key in sets and maps even if their other fields differ.
 */
package com.drabenex.kingdoms.dto;

import com.drabenex.kingdoms.dto.enums.CompanionStatus;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompanionDto {

    @SerializedName("companion_id")
    protected int id;

    @SerializedName("status")
    protected CompanionStatus status;

    @SerializedName("required_user_level_to_unlock")
    protected int requiredUserLevelToUnlock;

    @SerializedName("backgrounds")
    protected List<CompanionBackgroundDto> companionBackgroundDtos;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        // Requires the exact same class, so a subclass instance never equals a plain CompanionDto.
        if (getClass() != o.getClass())
            return false;

        CompanionDto companionDto = (CompanionDto) o;
        return id == companionDto.getId();
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, consistent with equals comparing only ids.
        return id;
    }

    public List<CompanionBackgroundDto> getBackgrounds() {
        return companionBackgroundDtos;
    }

    public int getId() {
        return id;
    }

    public int getRequiredUserLevelToUnlock() {
        return requiredUserLevelToUnlock;
    }

    public CompanionStatus getStatus() {
        return status;
    }
}
