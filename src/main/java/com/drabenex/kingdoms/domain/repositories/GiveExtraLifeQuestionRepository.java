/*
 * Grants an extra life tied to a question id and reports success or failure through a listener. It
 * also saves and reads, as a long, the time an extra life was accepted.
 */
package com.drabenex.kingdoms.domain.repositories;

public interface GiveExtraLifeQuestionRepository {

    void giveExtraLifeQuestion(long questionId, Listener listener);

    void saveExtraLifeAcceptedTime();

    long getExtraLifeAcceptedTime();

    interface Listener {
        void onSuccess();

        void onFail();
    }
}
