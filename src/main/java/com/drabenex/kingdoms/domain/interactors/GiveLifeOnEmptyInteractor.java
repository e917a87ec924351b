package com.drabenex.kingdoms.domain.interactors;

/**
 * A life for a user who ran out, earned by watching a video: the token is fetched before the
 * video, the life is asked for with it after.
 */
public interface GiveLifeOnEmptyInteractor {

    void getToken(GetTokenListener listener);

    void giveLife(GiveLifeListener listener);

    interface GetTokenListener {
        void onSuccess(String token);

        void onFail();
    }

    interface GiveLifeListener {
        void onSuccess();

        void onFail();
    }
}
