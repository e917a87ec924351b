/*
 * Declares a command that accepts free temporary unlimited lives and reports completion through a
 * listener's single success callback.
 */
package com.drabenex.kingdoms.domain.interactors;

public interface AcceptFreeTemporaryUnlimitedLivesInteractor {

    void execute(AcceptFreeTemporaryUnlimitedLivesListener listener);

    interface AcceptFreeTemporaryUnlimitedLivesListener {
        void onSuccess();
    }
}
