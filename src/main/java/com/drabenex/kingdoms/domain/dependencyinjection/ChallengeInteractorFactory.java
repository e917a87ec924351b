/*
 * Builds challenge interactors: information, start and end all share one challenge information
 * repository, while start also takes coins and end also takes a game status reader plus coins and
 * lives. The repository needs a context, which applyContext forwards; it must run after both
 * fields are set, otherwise the repository receives whatever the context field held, possibly
 * null. Each create method returns a new interactor.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import android.content.Context;

import com.drabenex.kingdoms.domain.interactors.ChallengeInformationInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultChallengeInformationInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultEndChallengeInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultStartChallengeInteractor;
import com.drabenex.kingdoms.domain.repositories.ChallengeInformationRepository;
import com.drabenex.kingdoms.domain.repositories.CoinsRepository;
import com.drabenex.kingdoms.domain.repositories.LivesRepository;

public class ChallengeInteractorFactory {

    protected CoinsRepository coinsRepository;
    protected LivesRepository livesRepository;
    protected ChallengeInformationRepository challengeInformationRepository;
    protected GameStatusInteractorFactory gameStatusInteractorFactory;
    protected Context context;

    protected void applyContext() {
        challengeInformationRepository.setContext(context);
    }

    public ChallengeInformationInteractor createChallengeInformationInteractor() {
        return new DefaultChallengeInformationInteractor(challengeInformationRepository);
    }

    public DefaultEndChallengeInteractor createEndChallengeInteractor() {
        // A fresh GetGameStatusInteractor is requested from gameStatusInteractorFactory on every
        // call.
        return new DefaultEndChallengeInteractor(challengeInformationRepository, gameStatusInteractorFactory.createGetGameStatusInteractor(), coinsRepository, livesRepository);
    }

    public DefaultStartChallengeInteractor createStartChallengeInteractor() {
        return new DefaultStartChallengeInteractor(challengeInformationRepository, coinsRepository);
    }
}
