/*
 * Ends the running challenge and reports completion through a listener whose only callback is
 * success.
 */
package com.drabenex.kingdoms.domain.interactors;

public interface EndChallengeInteractor {

    interface EndChallengeListener {
        void onSuccess();
    }

    void execute(EndChallengeListener listener);
}
