/*
 * Wires the challenge factory for an Android context: repositories for coins, lives and challenge
 * information plus a game status factory are fetched, then the context is copied into the parent's
 * field and pushed into the challenge repository.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import android.content.Context;

import com.drabenex.kingdoms.infrastructure.repositories.CoinsRemoteRepository_;
import com.drabenex.kingdoms.infrastructure.repositories.DefaultChallengeInformationRepository_;
import com.drabenex.kingdoms.infrastructure.repositories.LivesRemoteRepository_;

public final class ChallengeInteractorFactory_ extends ChallengeInteractorFactory {
    private Context context_;

    private ChallengeInteractorFactory_(Context context) {
        context_ = context;
        initRepositories();
    }

    private void initRepositories() {
        coinsRepository = CoinsRemoteRepository_.getInstance_(context_);
        livesRepository = LivesRemoteRepository_.getInstance_(context_);
        challengeInformationRepository = DefaultChallengeInformationRepository_.getInstance_(context_);
        gameStatusInteractorFactory = GameStatusInteractorFactory_.getInstance_(context_);
        // Must precede applyContext, which reads the parent's context field; without it the
        // challenge repository would receive the earlier or null context.
        context = context_;
        applyContext();
    }

    public static ChallengeInteractorFactory_ getInstance_(Context context) {
        return new ChallengeInteractorFactory_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        initRepositories();
    }

}
