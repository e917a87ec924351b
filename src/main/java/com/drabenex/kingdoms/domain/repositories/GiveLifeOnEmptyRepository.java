/*
 * Grants a life in two steps: getToken yields a token that giveLife then needs. Each step reports
 * success or failure through its own listener.
 */
package com.drabenex.kingdoms.domain.repositories;

public interface GiveLifeOnEmptyRepository {

    void getToken(GetTokenListener listener);

    void giveLife(String token, GiveLifeListener listener);

    interface GetTokenListener {
        void onSuccess(String token);

        void onFail();
    }

    interface GiveLifeListener {
        void onSuccess();

        void onFail();
    }
}
