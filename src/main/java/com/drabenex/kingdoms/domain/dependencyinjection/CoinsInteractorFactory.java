/*
 * Contract for anything that can create a GetCoinsInteractor.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import com.drabenex.kingdoms.domain.interactors.GetCoinsInteractor;

public interface CoinsInteractorFactory {
    GetCoinsInteractor createGetCoinsInteractor();
}
