/*
 * Contract for anything that can create a GetCrystalsInteractor.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import com.drabenex.kingdoms.domain.interactors.GetCrystalsInteractor;

public interface CrystalsInteractorFactory {
    GetCrystalsInteractor createGetCrystalsInteractor();
}
