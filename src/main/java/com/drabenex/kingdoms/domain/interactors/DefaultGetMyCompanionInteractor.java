/*
 * Reads the player's own companion data from CompanionsRepository: the companion, its background,
 * its skin and a default skin. Each method delegates one call. The skin is offered both as an
 * Optional read and through a callback.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.CompanionsRepository;
import com.drabenex.kingdoms.dto.CompanionBackgroundDto;
import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;

import com.annimon.stream.Optional;

public class DefaultGetMyCompanionInteractor implements GetMyCompanionInteractor {

    private final CompanionsRepository companionsRepository;

    public DefaultGetMyCompanionInteractor(CompanionsRepository companionsRepository) {

        this.companionsRepository = companionsRepository;
    }

    @Override
    public Optional<CompanionBackgroundDto> getBackground() {
        // An empty Optional means the repository has no background to give, and callers must
        // handle that case.
        return companionsRepository.getMyCompanionBackground();
    }

    @Override
    public Optional<Companion> getCompanion() {
        return companionsRepository.getMyCompanion();
    }

    /**
     * The only result here returned as a plain value rather than wrapped in Optional.
     */
    @Override
    public CompanionSkinDto getDefault() {
        return companionsRepository.getDefault();
    }

    @Override
    public void getSkin(GetMyCompanionSkinInteractorListener listener) {
        // The method reference adapts the repository's callback to the listener. The skin
        // therefore arrives whenever, and on whatever thread, the repository calls back.
        companionsRepository.getMyCompanionSkin(listener::onMyCompanionSkinRetrieved);
    }

    @Override
    public Optional<CompanionSkinDto> getSkin() {
        return companionsRepository.getMyCompanionSkin();
    }
}
