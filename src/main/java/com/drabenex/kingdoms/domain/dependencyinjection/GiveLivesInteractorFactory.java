/*
 * Contract for creating the extra-life-question and life-on-empty interactors;
 * GiveLivesRemoteInteractorFactory implements it.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import com.drabenex.kingdoms.domain.interactors.GiveExtraLifeQuestionInteractor;
import com.drabenex.kingdoms.domain.interactors.GiveLifeOnEmptyInteractor;

public interface GiveLivesInteractorFactory {
    GiveExtraLifeQuestionInteractor createGiveExtraLifeQuestionInteractor();

    GiveLifeOnEmptyInteractor createGiveLifeOnEmptyInteractor();
}
