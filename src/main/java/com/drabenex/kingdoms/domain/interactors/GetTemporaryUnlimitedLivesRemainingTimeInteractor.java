/*
 * Returns the time left on the user's temporary unlimited lives.
 */
package com.drabenex.kingdoms.domain.interactors;

public interface GetTemporaryUnlimitedLivesRemainingTimeInteractor {
    int execute();
}
