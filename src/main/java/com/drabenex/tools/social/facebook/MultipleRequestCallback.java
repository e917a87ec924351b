/*
 * Once sign-in completes, builds a game request that holds only the message, with no recipients
 * and no filters. The user can therefore pick any friends in the dialog the manager shows, and
 * their ids reach the callback. A cancelled or failed sign-in goes to the same callback.
 */
package com.drabenex.tools.social.facebook;

import android.app.Activity;

import com.facebook.share.model.GameRequestContent;

import java.util.List;

/**
 * Once signed in, sends a request with the message to the friends the user picks in the dialog.
 */
class MultipleRequestCallback implements FacebookManager.IFacebookListener {

    private final FacebookManager manager;
    private final FacebookManager.FacebookDialogRequestCallback<List<String>> callback;
    private final String message;
    private final Activity activity;

    MultipleRequestCallback(FacebookManager manager, FacebookManager.FacebookDialogRequestCallback<List<String>> callback, String message, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        GameRequestContent content = new GameRequestContent.Builder().setMessage(message).build();
        manager.showGameRequestDialog(activity, content, callback);
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }

    @Override
    public void onError(String exceptionMsg) {
        callback.onError(exceptionMsg);
    }
}
