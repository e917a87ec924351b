/*
 * Ends the current challenge by sending the collected answers to the challenge repository; once it
 * confirms, this grants the current stage's coin and life rewards and notifies the caller. Every
 * dependency is checked for null at construction, so a missing one fails at once, not during
 * execute.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.ChallengeInformationRepository;
import com.drabenex.kingdoms.domain.repositories.CoinsRepository;
import com.drabenex.kingdoms.domain.repositories.LivesRepository;
import com.drabenex.kingdoms.utils.Preconditions;

public class DefaultEndChallengeInteractor implements EndChallengeInteractor {

    private final GetGameStatusInteractor gameStatusInteractor;
    private ChallengeInformationRepository challengeInformationRepository;
    private CoinsRepository coinsRepository;
    private LivesRepository livesRepository;

    public DefaultEndChallengeInteractor(ChallengeInformationRepository challengeInformationRepository, GetGameStatusInteractor gameStatusInteractor, CoinsRepository coinsRepository, LivesRepository livesRepository) {
        Preconditions.checkNotNull(challengeInformationRepository);
        Preconditions.checkNotNull(gameStatusInteractor);
        Preconditions.checkNotNull(coinsRepository);
        Preconditions.checkNotNull(livesRepository);

        this.challengeInformationRepository = challengeInformationRepository;
        this.gameStatusInteractor = gameStatusInteractor;
        this.coinsRepository = coinsRepository;
        this.livesRepository = livesRepository;
    }

    @Override
    public void execute(EndChallengeListener listener) {
        // Rewards are read inside the callback, so they reflect game status when the repository
        // responds, not when execute was called; the reward is fetched once per resource.
        challengeInformationRepository.endChallenge(gameStatusInteractor.getAnswers(), () -> {
            coinsRepository.addCoins(gameStatusInteractor.getRewardForCurrentStage().getCoins());
            livesRepository.addLives(gameStatusInteractor.getRewardForCurrentStage().getLives());
            listener.onSuccess();
        });
    }
}
