/*
 * Reports the time left on temporary unlimited lives, as an int read from ConfigurationRepository.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.ConfigurationRepository;

public class DefaultGetTemporaryUnlimitedLivesRemainingTimeInteractor implements GetTemporaryUnlimitedLivesRemainingTimeInteractor {

    private ConfigurationRepository configurationRepository;

    public DefaultGetTemporaryUnlimitedLivesRemainingTimeInteractor(ConfigurationRepository configurationRepository) {
        this.configurationRepository = configurationRepository;
    }

    @Override
    public int execute() {
        // No conversion or clamping is done here. The unit of the value, and what it holds once
        // the time runs out, come from the repository.
        return configurationRepository.getTemporaryUnlimitedLivesRemainingTime();
    }
}
