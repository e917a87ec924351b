/*
 * Activates temporary unlimited lives by delegating directly to the configuration repository, with
 * no checks and no result. The accept-free-lives interactor calls an activate interactor like this
 * one once the offer is accepted.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.ConfigurationRepository;

public class DefaultActivateTemporaryUnlimitedLivesInteractor implements ActivateTemporaryUnlimitedLivesInteractor {

    private ConfigurationRepository configurationRepository;

    public DefaultActivateTemporaryUnlimitedLivesInteractor(ConfigurationRepository configurationRepository) {
        this.configurationRepository = configurationRepository;
    }

    @Override
    public void execute() {
        configurationRepository.activateTemporaryUnlimitedLives();
    }
}
