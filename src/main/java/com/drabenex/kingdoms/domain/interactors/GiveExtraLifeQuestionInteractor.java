package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.repositories.GiveExtraLifeQuestionRepository;

/**
 * A life given for answering the extra-life question.
 */
public interface GiveExtraLifeQuestionInteractor {
    void execute(long questionId, GiveExtraLifeQuestionRepository.Listener listener);
}
