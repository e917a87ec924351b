/*
 * Creates game status interactors over one game status repository that a subclass assigns. The
 * answer interactor is built with its own new status reader from createGetGameStatusInteractor
 * plus the same repository, so an override of that method also changes what answering uses.
 */
package com.drabenex.kingdoms.domain.dependencyinjection;

import com.drabenex.kingdoms.domain.interactors.AnswerQuestionInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultAnswerQuestionInteractor;
import com.drabenex.kingdoms.domain.interactors.DefaultGetGameStatusInteractor;
import com.drabenex.kingdoms.domain.interactors.GetGameStatusInteractor;
import com.drabenex.kingdoms.domain.repositories.GameStatusRepository;

public class GameStatusInteractorFactory {

    protected GameStatusRepository gameStatusRepository;

    public AnswerQuestionInteractor createAnswerQuestionInteractor() {
        return new DefaultAnswerQuestionInteractor(createGetGameStatusInteractor(), gameStatusRepository);
    }

    public GetGameStatusInteractor createGetGameStatusInteractor() {
        return new DefaultGetGameStatusInteractor(gameStatusRepository);
    }
}
