package com.drabenex.gamescommon.task;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.tools.social.facebook.FacebookManager;

/**
 * The Facebook login a FacebookAsyncTask starts with: once signed in, the task runs; a cancelled
 * login ends it, and a failed one checks the device clock, a usual cause of Facebook refusing the
 * session.
 */
class FacebookLoginCallback<Host> implements FacebookManager.IFacebookListener {

    final FacebookAsyncTask<Host, ?> task;
    final FragmentActivity activity;
    final Host host;

    FacebookLoginCallback(FacebookAsyncTask<Host, ?> task, FragmentActivity activity, Host host) {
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
        task.onLoginCancelled();
    }

    @Override
    public void onError(String exceptionMsg) {
        task.checkDeviceTime(activity, exceptionMsg);
    }
}
