/*
 * Implements the life-granting factory with the two RemoteInteractor classes, creating each anew
 * per call. The protected fields are not set here, so a subclass or caller must fill them first;
 * any field left null is passed straight into the interactor.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import android.content.Context;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.interactors.GiveExtraLifeQuestionInteractor;
import com.drabenex.kingdoms.domain.interactors.GiveExtraLifeQuestionRemoteInteractor;
import com.drabenex.kingdoms.domain.interactors.GiveLifeOnEmptyInteractor;
import com.drabenex.kingdoms.domain.interactors.GiveLifeOnEmptyRemoteInteractor;
import com.drabenex.kingdoms.domain.repositories.GiveExtraLifeQuestionRepository;
import com.drabenex.kingdoms.domain.repositories.GiveLifeOnEmptyRepository;
import com.drabenex.kingdoms.domain.repositories.LivesRepository;

public class GiveLivesRemoteInteractorFactory implements GiveLivesInteractorFactory {
    protected Context context;

    protected LivesRepository livesRepository;

    protected GiveExtraLifeQuestionRepository giveExtraLifeQuestionRepository;

    protected GiveLifeOnEmptyRepository giveLifeOnEmptyRepository;

    protected GameDataSource gameDataSource;

    @Override
    public GiveExtraLifeQuestionInteractor createGiveExtraLifeQuestionInteractor() {
        // Only this interactor receives the context and the lives repository, alongside the
        // extra-life question repository and the game data source.
        return new GiveExtraLifeQuestionRemoteInteractor(context, livesRepository, giveExtraLifeQuestionRepository, gameDataSource);
    }

    @Override
    public GiveLifeOnEmptyInteractor createGiveLifeOnEmptyInteractor() {
        // Takes the game data source first, then the life-on-empty repository.
        return new GiveLifeOnEmptyRemoteInteractor(gameDataSource, giveLifeOnEmptyRepository);
    }
}
