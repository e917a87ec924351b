/*
 * Creates the interactors for temporary unlimited lives: accepting a free period, activating one,
 * and reading the remaining time. All three are built around the one ConfigurationRepository
 * field, which a subclass must set first.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import com.drabenex.kingdoms.domain.interactors.AcceptFreeTemporaryUnlimitedLivesInteractor;
import com.drabenex.kingdoms.domain.interactors.ActivateTemporaryUnlimitedLivesInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultAcceptFreeTemporaryUnlimitedLivesInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultActivateTemporaryUnlimitedLivesInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultGetTemporaryUnlimitedLivesRemainingTimeInteractor;
import com.drabenex.kingdoms.domain.repositories.ConfigurationRepository;

public class TemporaryUnlimitedLivesInteractorFactory {

    protected ConfigurationRepository configurationRepository;

    public AcceptFreeTemporaryUnlimitedLivesInteractor createAcceptFreeTemporaryUnlimitedLivesInteractor() {
        // The accept-free interactor gets its own newly built activate interactor, made from the
        // same repository. It is not one handed out by a separate
        // createActivateTemporaryUnlimitedLivesInteractor call.
        return new DefaultAcceptFreeTemporaryUnlimitedLivesInteractor(createActivateTemporaryUnlimitedLivesInteractor(),
                configurationRepository);
    }

    public ActivateTemporaryUnlimitedLivesInteractor createActivateTemporaryUnlimitedLivesInteractor() {
        return new DefaultActivateTemporaryUnlimitedLivesInteractor(configurationRepository);
    }

    /**
     * Returns the concrete Default type rather than an interface, so callers depend on that class.
     */
    public DefaultGetTemporaryUnlimitedLivesRemainingTimeInteractor createGetTemporaryUnlimitedLivesRemainingTimeInteractor() {
        return new DefaultGetTemporaryUnlimitedLivesRemainingTimeInteractor(configurationRepository);
    }
}
