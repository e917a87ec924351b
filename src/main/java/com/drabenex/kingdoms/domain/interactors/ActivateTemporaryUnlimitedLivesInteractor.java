/*
 * Declares a command with no arguments and no result that activates temporary unlimited lives.
 */
package com.drabenex.kingdoms.domain.interactors;

public interface ActivateTemporaryUnlimitedLivesInteractor {
    void execute();
}
