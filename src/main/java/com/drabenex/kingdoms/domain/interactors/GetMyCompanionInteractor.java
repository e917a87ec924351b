/*
 * Reads the player's own companion. The companion, background and skin come as Optionals, the
 * default skin as a plain value, and the skin once more through a callback.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.dto.CompanionBackgroundDto;
import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;

import com.annimon.stream.Optional;

public interface GetMyCompanionInteractor {

    Optional<CompanionBackgroundDto> getBackground();

    Optional<Companion> getCompanion();

    CompanionSkinDto getDefault();

    /**
     * There are two getSkin forms. This one returns the skin wrapped in Optional.
     */
    Optional<CompanionSkinDto> getSkin();

    /**
     * Callback form of the skin read, in which the listener receives the skin object directly
     * rather than an Optional.
     */
    void getSkin(final GetMyCompanionSkinInteractorListener listener);

    interface GetMyCompanionSkinInteractorListener {
        void onMyCompanionSkinRetrieved(CompanionSkinDto companionSkinDto);
    }
}
