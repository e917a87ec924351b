/*
 * Turns an answered extra-life question into a granted life: the repository asks for it by
 * question id, and only on its success is one life added through the lives repository, the
 * acceptance time saved and the caller told. A failure is passed straight on, with no life added
 * and no time saved.
 */
package com.drabenex.kingdoms.domain.interactors;

import android.content.Context;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.repositories.GiveExtraLifeQuestionRepository;
import com.drabenex.kingdoms.domain.repositories.LivesRepository;

/**
 * Asks the server for the life; once granted it counts locally and the time it was accepted is
 * kept.
 */
public class GiveExtraLifeQuestionRemoteInteractor implements GiveExtraLifeQuestionInteractor {

    private final Context context;
    private final LivesRepository livesRepository;
    private final GiveExtraLifeQuestionRepository giveExtraLifeQuestionRepository;
    private final GameDataSource gameDataSource;

    public GiveExtraLifeQuestionRemoteInteractor(Context context, LivesRepository livesRepository, GiveExtraLifeQuestionRepository giveExtraLifeQuestionRepository, GameDataSource gameDataSource) {
        this.context = context;
        this.livesRepository = livesRepository;
        this.giveExtraLifeQuestionRepository = giveExtraLifeQuestionRepository;
        this.gameDataSource = gameDataSource;
    }

    @Override
    public void execute(long questionId, final GiveExtraLifeQuestionRepository.Listener listener) {
        // The caller's listener is wrapped so the local bookkeeping runs before it hears of the
        // result.
        giveExtraLifeQuestionRepository.giveExtraLifeQuestion(questionId, new GiveExtraLifeQuestionRepository.Listener() {
            @Override
            public void onSuccess() {
                // Exactly one life per granted question, and the time is saved only after the life
                // is counted.
                livesRepository.addLives(1);
                giveExtraLifeQuestionRepository.saveExtraLifeAcceptedTime();
                listener.onSuccess();
            }

            @Override
            public void onFail() {
                listener.onFail();
            }
        });
    }
}
