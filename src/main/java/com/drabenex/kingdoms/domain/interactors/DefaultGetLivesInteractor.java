/*
 * Reads the user's lives from LivesRepository and hands them to a listener.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.model.UserLives;
import com.drabenex.kingdoms.domain.repositories.LivesRepository;

public class DefaultGetLivesInteractor implements GetLivesInteractor {

    private LivesRepository livesRepository;

    public DefaultGetLivesInteractor(LivesRepository livesRepository) {
        this.livesRepository = livesRepository;
    }

    @Override
    public void execute(GetLivesListener listener) {
        UserLives lives = livesRepository.getLives();
        // The listener is called on the caller's thread before execute returns. This class has no
        // asynchronous step and no error callback.
        listener.onLivesRetrieved(lives);
    }
}
