/*
 * Runs the two-step life-on-empty exchange with the repository: getToken stores the token the
 * repository hands out, and giveLife sends back whichever token is stored. The token field is the
 * only state shared between the calls, so getToken must have succeeded first; before that the
 * token is null, and a failed getToken keeps the last one.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.repositories.GiveLifeOnEmptyRepository;

/**
 * Keeps the token the server handed out and gives it back when asking for the life. The life
 * counts locally once the server has granted it.
 */
public class GiveLifeOnEmptyRemoteInteractor implements GiveLifeOnEmptyInteractor {

    private final GameDataSource gameDataSource;
    private final GiveLifeOnEmptyRepository giveLifeOnEmptyRepository;
    /**
     * Set only by a successful getToken and reused by each later giveLife until it is replaced.
     */
    private String token;

    public GiveLifeOnEmptyRemoteInteractor(GameDataSource gameDataSource, GiveLifeOnEmptyRepository giveLifeOnEmptyRepository) {
        this.gameDataSource = gameDataSource;
        this.giveLifeOnEmptyRepository = giveLifeOnEmptyRepository;
    }

    @Override
    public void getToken(final GetTokenListener listener) {
        giveLifeOnEmptyRepository.getToken(new GiveLifeOnEmptyRepository.GetTokenListener() {
            @Override
            public void onSuccess(String newToken) {
                token = newToken;
                listener.onSuccess(newToken);
            }

            @Override
            public void onFail() {
                listener.onFail();
            }
        });
    }

    @Override
    public void giveLife(final GiveLifeListener listener) {
        giveLifeOnEmptyRepository.giveLife(token, new GiveLifeOnEmptyRepository.GiveLifeListener() {
            @Override
            public void onSuccess() {
                // One life is added to the game data only after the repository confirms the grant.
                gameDataSource.increaseLives(1);
                listener.onSuccess();
            }

            @Override
            public void onFail() {
                listener.onFail();
            }
        });
    }
}
