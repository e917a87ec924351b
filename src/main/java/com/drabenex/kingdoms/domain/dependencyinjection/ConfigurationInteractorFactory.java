/*
 * Produces a new interactor for free temporary unlimited lives on each call, backed by the
 * protected configuration repository that a subclass must assign before the first call.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import com.drabenex.kingdoms.domain.interactors.DefaultGetFreeTemporaryUnlimitedLivesInteractor;
import com.drabenex.kingdoms.domain.interactors.GetFreeTemporaryUnlimitedLivesInteractor;
import com.drabenex.kingdoms.domain.repositories.ConfigurationRepository;

public class ConfigurationInteractorFactory {

    protected ConfigurationRepository configurationRepository;

    public GetFreeTemporaryUnlimitedLivesInteractor createGetFreeTemporaryUnlimitedLivesInteractor() {
        return new DefaultGetFreeTemporaryUnlimitedLivesInteractor(configurationRepository);
    }
}
