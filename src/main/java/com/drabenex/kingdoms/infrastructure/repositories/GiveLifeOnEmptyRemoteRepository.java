/*
 * Two server requests on the game data source, each run in its own task with the application
 * context, make up the out-of-lives reward. getToken must come first: the token it hands to the
 * listener is what giveLife later sends back. Neither method waits; results and failures arrive
 * only through the listener callbacks.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.repositories.GiveLifeOnEmptyRepository;
import com.drabenex.tools.taskv2.ManagedAsyncTask;

/**
 * Asks the server for the out-of-lives video token and, after the video, for the life it pays
 * for. Both requests run off the main thread; the listeners hear back on it.
 */
public class GiveLifeOnEmptyRemoteRepository implements GiveLifeOnEmptyRepository {

    protected GameDataSource gameDataSource;
    protected Context context_;

    @Override
    public void getToken(final GetTokenListener listener) {
        new ManagedAsyncTask<Context, String>() {
            @Override
            public Object doInBackground() {
                return gameDataSource.getVROutOfLivesToken();
            }

            @Override
            protected void onPostExecute(Context context, String token) {
                listener.onSuccess(token);
            }

            @Override
            protected void onException(Context context, Exception exception) {
                listener.onFail();
            }
        }.execute(context_);
    }

    @Override
    public void giveLife(final String token, final GiveLifeListener listener) {
        new ManagedAsyncTask<Context, Void>() {
            @Override
            public Object doInBackground() {
                // The token from getToken goes back to the server unchanged; nothing from the
                // reply reaches the listener.
                gameDataSource.giveVROutOfLivesLife(token);
                return null;
            }

            @Override
            protected void onPostExecute(Context context, Void result) {
                listener.onSuccess();
            }

            @Override
            protected void onException(Context context, Exception exception) {
                listener.onFail();
            }
        }.execute(context_);
    }
}
