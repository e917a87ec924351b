/*
 * Contract for anything that can create a GetLivesInteractor.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import com.drabenex.kingdoms.domain.interactors.GetLivesInteractor;

public interface GetLivesInteractorFactory {

    GetLivesInteractor createGetLivesInteractor();

}
