/*
 * Reports whether a free temporary unlimited lives offer is available, returning the configuration
 * repository's flag on each call without caching it.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.ConfigurationRepository;

public class DefaultGetFreeTemporaryUnlimitedLivesInteractor implements GetFreeTemporaryUnlimitedLivesInteractor {

    private ConfigurationRepository configurationRepository;

    public DefaultGetFreeTemporaryUnlimitedLivesInteractor(ConfigurationRepository configurationRepository) {
        this.configurationRepository = configurationRepository;
    }

    @Override
    public boolean execute() {
        return configurationRepository.getHasFreeTemporaryUnlimitedLives();
    }
}
