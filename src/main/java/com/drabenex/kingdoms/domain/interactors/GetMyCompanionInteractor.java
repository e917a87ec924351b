package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.dto.CompanionBackgroundDto;
import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;

import e.c.a.p;

public interface GetMyCompanionInteractor {

    p<CompanionBackgroundDto> getBackground();

    p<Companion> getCompanion();

    CompanionSkinDto getDefault();

    /**
     * There are two getSkin forms. This one returns the skin wrapped in p.
     */
    p<CompanionSkinDto> getSkin();

    /**
     * This one delivers the skin through the listener instead of returning it.
     */
    void getSkin(final GetMyCompanionSkinInteractorListener listener);

    interface GetMyCompanionSkinInteractorListener {
        void onMyCompanionSkinRetrieved(CompanionSkinDto companionSkinDto);
    }
}
