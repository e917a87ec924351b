/*
 * Accepts the free temporary unlimited lives offer, then activates the lives and notifies the
 * caller once the configuration repository confirms.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.ConfigurationRepository;

public class DefaultAcceptFreeTemporaryUnlimitedLivesInteractor implements AcceptFreeTemporaryUnlimitedLivesInteractor {

    private ConfigurationRepository configurationRepository;
    private ActivateTemporaryUnlimitedLivesInteractor activateInteractor;

    public DefaultAcceptFreeTemporaryUnlimitedLivesInteractor(ActivateTemporaryUnlimitedLivesInteractor activateInteractor, ConfigurationRepository configurationRepository) {
        this.configurationRepository = configurationRepository;
        this.activateInteractor = activateInteractor;
    }

    @Override
    public void execute(AcceptFreeTemporaryUnlimitedLivesListener listener) {
        // Activation and the success callback run only inside the repository's completion
        // callback, with activation first. If that callback never fires, neither step happens.
        configurationRepository.acceptFreeTemporaryLives(() -> {
            activateInteractor.execute();
            listener.onSuccess();
        });
    }
}
