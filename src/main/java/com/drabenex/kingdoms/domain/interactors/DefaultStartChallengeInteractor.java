/*
 * Starts a new challenge for a religion id only when the coin balance covers the challenge cost;
 * otherwise the listener is told there are not enough coins. The cost and the balance are both
 * read at the moment execute runs. The start itself is handed to the challenge repository,
 * together with a listener that wraps this interactor and the caller's listener.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.ChallengeInformationRepository;
import com.drabenex.kingdoms.domain.repositories.CoinsRepository;
import com.drabenex.kingdoms.utils.BooleanClosure;
import com.drabenex.kingdoms.utils.Preconditions;

public class DefaultStartChallengeInteractor implements StartChallengeInteractor {

    private ChallengeInformationRepository challengeInformationRepository;
    CoinsRepository coinsRepository;

    public DefaultStartChallengeInteractor(ChallengeInformationRepository challengeInformationRepository, CoinsRepository coinsRepository) {
        Preconditions.checkNotNull(challengeInformationRepository);
        Preconditions.checkNotNull(coinsRepository);

        this.coinsRepository = coinsRepository;
        this.challengeInformationRepository = challengeInformationRepository;
    }

    @Override
    public void execute(long religionId, final StartChallengeListener listener) {
        // hasEnoughCoins is evaluated once, before BooleanClosure chooses between starting the
        // challenge and calling onNotEnoughCoins.
        BooleanClosure.execute(hasEnoughCoins(), () -> {
            startChallenge(religionId, listener);
        }, listener::onNotEnoughCoins);
    }

    private void startChallenge(long religionId, StartChallengeListener listener) {
        challengeInformationRepository.startNewChallenge(religionId, new StartChallengeRepositoryListener(this, listener));
    }

    final int getChallengeCost() {
        // Fetched from the repository on every call and never cached.
        return challengeInformationRepository.getChallengeInformation().getCost();
    }

    private boolean hasEnoughCoins() {
        // The check is inclusive, so 100 coins against a cost of 100 starts the challenge. No
        // coins are spent in this class.
        return coinsRepository.getCoins() >= getChallengeCost();
    }

}
