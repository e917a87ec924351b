/*
 * Grants an extra life for a question on the server and remembers on the device when the user last
 * accepted one. giveExtraLifeQuestion runs the server call in a task and reports only success or
 * failure to the listener; the accepted time is read and written through one private preferences
 * file.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.repositories.GiveExtraLifeQuestionRepository;
import com.drabenex.tools.taskv2.ManagedAsyncTask;

/**
 * The life is asked of the server; the time the user last accepted one stays on the device.
 */
public class GiveExtraLifeQuestionMixedRepository implements GiveExtraLifeQuestionRepository {

    private static final String PREFERENCES = "extra_life_question";
    private static final String ACCEPTED_TIME = "accepted_time";

    protected GameDataSource gameDataSource;
    protected Context context_;

    @Override
    public void giveExtraLifeQuestion(final long questionId, final Listener listener) {
        new ManagedAsyncTask<Context, Void>() {
            @Override
            public Object doInBackground() {
                gameDataSource.giveExtraLife(questionId);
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

    @Override
    public void saveExtraLifeAcceptedTime() {
        // Wall-clock milliseconds; apply writes to disk in the background.
        preferences().edit().putLong(ACCEPTED_TIME, System.currentTimeMillis()).apply();
    }

    @Override
    public long getExtraLifeAcceptedTime() {
        // 0 when no time was ever saved.
        return preferences().getLong(ACCEPTED_TIME, 0L);
    }

    private SharedPreferences preferences() {
        return context_.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
