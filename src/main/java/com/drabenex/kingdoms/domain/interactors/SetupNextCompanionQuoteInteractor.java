package com.drabenex.kingdoms.domain.interactors;

/**
 * Moves the companion on to its next quote.
 */
public interface SetupNextCompanionQuoteInteractor {
    void execute();
}
