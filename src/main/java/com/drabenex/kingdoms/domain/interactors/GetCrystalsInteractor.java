/*
 * Reports the crystal balance to a listener as an int.
 */
package com.drabenex.kingdoms.domain.interactors;

public interface GetCrystalsInteractor {

    void execute(GetCrystalsListener listener);

    interface GetCrystalsListener extends InteractorListener {
        void onCrystalsRetrieved(int crystals);
    }
}
