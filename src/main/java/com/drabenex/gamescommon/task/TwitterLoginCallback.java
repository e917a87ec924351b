package com.drabenex.gamescommon.task;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.tools.social.twitter.TwitterManager;

/**
 * The Twitter login a TwitterAsyncTask starts with: once signed in, the task runs; a failed login
 * is told to the user.
 */
class TwitterLoginCallback<Host> implements TwitterManager.ITwitterListener {

    final TwitterAsyncTask<Host, ?> task;
    final FragmentActivity activity;
    final Host host;

    TwitterLoginCallback(TwitterAsyncTask<Host, ?> task, FragmentActivity activity, Host host) {
        this.task = task;
        this.activity = activity;
        this.host = host;
    }

    @Override
    public void onComplete() {
        task.executeAfterLogin(host);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String message) {
        task.postToUi(activity, message);
    }
}
