/*
 * Starts a challenge for a religion id, reporting start, failure or too few coins.
 */
package com.drabenex.kingdoms.domain.interactors;

public interface StartChallengeInteractor {

    void execute(long religionId, StartChallengeListener listener);

    interface StartChallengeListener {
        void onChallengeStarted();

        void onChallengeStartFailed();

        void onNotEnoughCoins();
    }
}
