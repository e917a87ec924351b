/*
 * Defines a companion by its identity, unlock level and status, selection flag, and list of
 * backgrounds with skins. It extends Serializable, so its implementations can be serialized.
 */
package com.drabenex.kingdoms.ui.usercompanions.companions;

import com.drabenex.kingdoms.dto.CompanionBackgroundDto;
import com.drabenex.kingdoms.dto.enums.CompanionStatus;

import java.io.Serializable;
import java.util.List;

public interface Companion extends Serializable {

    CompanionBackgroundDto getBackgroundById(int backgroundId);

    List<CompanionBackgroundDto> getBackgrounds();

    int getDefaultAvatarResourceId();

    int getId();

    int getRequiredUserLevelToUnlock();

    CompanionStatus getStatus();

    boolean isCurrentlySelected();

    boolean isUnlocked();

    void setBackgrounds(List<CompanionBackgroundDto> backgrounds);

    void setIsCurrentlySelected(boolean used);

    void setRequiredUserLevelToUnlock(int requiredUserLevelToUnlock);

    void setStatus(CompanionStatus status);
}
