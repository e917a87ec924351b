package com.drabenex.kingdoms.domain.interactors;

/**
 * Hears the repository's start result. A started challenge costs its coins before the caller
 * hears of it; a failed one costs nothing.
 */
class StartChallengeRepositoryListener implements StartChallengeInteractor.StartChallengeListener {

    private final DefaultStartChallengeInteractor interactor;
    private final StartChallengeInteractor.StartChallengeListener listener;

    StartChallengeRepositoryListener(DefaultStartChallengeInteractor interactor, StartChallengeInteractor.StartChallengeListener listener) {
        this.interactor = interactor;
        this.listener = listener;
    }

    @Override
    public void onChallengeStarted() {
        interactor.coinsRepository.spendCoins(interactor.getChallengeCost());
        listener.onChallengeStarted();
    }

    @Override
    public void onChallengeStartFailed() {
        listener.onChallengeStartFailed();
    }

    @Override
    public void onNotEnoughCoins() {
        listener.onNotEnoughCoins();
    }
}
