package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.BooksRepository;

/**
 * Hears the server's answer to a forced book opening. The server sends the crystals the user has
 * left, so the local count is lowered by the difference before the caller hears of it.
 */
class ForceBookOpeningCallback implements BooksRepository.ForceBookOpeningListener {

    private final DefaultForceBookOpeningInteractor interactor;
    private final ForceBookOpeningInteractor.ForceBookOpeningInteractorListener listener;

    ForceBookOpeningCallback(DefaultForceBookOpeningInteractor interactor, ForceBookOpeningInteractor.ForceBookOpeningInteractorListener listener) {
        this.interactor = interactor;
        this.listener = listener;
    }

    @Override
    public void onForceBookOpened(int remainingCrystals) {
        interactor.gameDataSource.spendCrystals(interactor.crystalsLeftAfter(remainingCrystals));
        listener.onForceBookOpened();
    }

    @Override
    public void onForceBookOpeningFailed() {
        listener.onForceBookOpeningFailed();
    }
}
