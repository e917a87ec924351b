/*
 * Answers whether the starter pack is currently offered.
 */
package com.drabenex.kingdoms.domain.interactors;

public interface GetHasStarterPackAvailableInteractor {

    boolean execute();
}
