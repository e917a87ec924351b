/*
 * Answers with a single boolean call about free temporary unlimited lives.
 */
package com.drabenex.kingdoms.domain.interactors;

public interface GetFreeTemporaryUnlimitedLivesInteractor {

    boolean execute();
}
