/*
 * Builds the starter-pack availability interactor around a ConfigurationRepository, which a
 * subclass or code in the same package must assign first.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import com.drabenex.kingdoms.domain.interactors.DefaultGetHasStarterPackAvailableInteractor;
import com.drabenex.kingdoms.domain.interactors.GetHasStarterPackAvailableInteractor;
import com.drabenex.kingdoms.domain.repositories.ConfigurationRepository;

public class HasStarterPackAvailableInteractorFactory {

    /**
     * Package-private and unset here. If nothing assigns it, the interactor is constructed with
     * null.
     */
    ConfigurationRepository configurationRepository;

    public GetHasStarterPackAvailableInteractor getHasStarterPackAvailableInteractor() {
        return new DefaultGetHasStarterPackAvailableInteractor(configurationRepository);
    }
}
