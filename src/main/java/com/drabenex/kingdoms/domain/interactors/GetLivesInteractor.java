/*
 * Passes the user's lives to a listener rather than returning them.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.model.UserLives;

public interface GetLivesInteractor {
    void execute(GetLivesListener listener);

    interface GetLivesListener extends InteractorListener {
        void onLivesRetrieved(UserLives lives);
    }

}
