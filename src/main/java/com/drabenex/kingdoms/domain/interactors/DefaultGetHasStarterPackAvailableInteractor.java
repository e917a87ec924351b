/*
 * Answers whether the starter pack can be offered by reading one flag from
 * ConfigurationRepository.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.ConfigurationRepository;
import com.drabenex.kingdoms.utils.Preconditions;

public class DefaultGetHasStarterPackAvailableInteractor implements GetHasStarterPackAvailableInteractor {

    private ConfigurationRepository configurationRepository;

    public DefaultGetHasStarterPackAvailableInteractor(ConfigurationRepository configurationRepository) {
        // Checks the dependency when the interactor is built rather than on the first execute
        // call.
        Preconditions.checkNotNull(configurationRepository);
        this.configurationRepository = configurationRepository;
    }

    @Override
    public boolean execute() {
        return configurationRepository.hasStarterPackAvailable();
    }
}
