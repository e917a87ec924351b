/*
 * Keeps one shared books repository per process. getInstance_ builds it only on the first call,
 * with the application context, then runs init_ to fill both data-source fields; later calls
 * return that same object.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import com.drabenex.kingdoms.datasource.CanalesDataSource_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BooksRemoteRepository_ extends BooksRemoteRepository {

    private static BooksRemoteRepository_ instance_;

    private BooksRemoteRepository_(Context context) {
        context_ = context;
    }

    public static BooksRemoteRepository_ getInstance_(Context context) {
        if (instance_ == null) {
            // Puts a null notifier in place while building and restores the returned previous
            // notifier afterwards, so the caller's notifier is as it was.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new BooksRemoteRepository_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        booksClient = CanalesDataSource_.getInstance_(context_);
        // Both clients come from the same getInstance_ factory; whether they are one object
        // depends on that factory.
        earlyUnlockClient = CanalesDataSource_.getInstance_(context_);
    }
}
