package com.drabenex.gamescommon.task;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows a message of a Twitter task to the user, on the UI thread.
 */
class UiMessageRunnable implements Runnable {

    final TwitterAsyncTask<?, ?> task;
    final FragmentActivity activity;
    final String message;

    UiMessageRunnable(TwitterAsyncTask<?, ?> task, FragmentActivity activity, String message) {
        this.task = task;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
