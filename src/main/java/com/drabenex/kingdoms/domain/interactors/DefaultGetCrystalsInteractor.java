/*
 * Reports the crystal balance from the crystals repository to the listener synchronously, so the
 * callback has run before execute returns.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.CrystalsRepository;

public class DefaultGetCrystalsInteractor implements GetCrystalsInteractor {

    protected CrystalsRepository crystalsRepository;

    public DefaultGetCrystalsInteractor(CrystalsRepository crystalsRepository) {
        this.crystalsRepository = crystalsRepository;
    }

    @Override
    public void execute(GetCrystalsListener listener) {
        listener.onCrystalsRetrieved(crystalsRepository.getCrystals());
    }
}
