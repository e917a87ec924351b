/*
 * Forwards the game request dialog's outcome to a FacebookDialogRequestCallback. On success the
 * callback gets the recipient ids from the result. A cancel stays a cancel, and an SDK exception
 * is passed on only as its message string.
 */
package com.drabenex.tools.social.facebook;

import com.facebook.FacebookCallback;
import com.facebook.share.widget.GameRequestDialog;

import java.util.List;

/**
 * Result of the game request dialog: the ids of the friends the request went to.
 */
class GameRequestDialogCallback implements FacebookCallback<GameRequestDialog.Result> {

    private final FacebookManager manager;
    private final FacebookManager.FacebookDialogRequestCallback<List<String>> callback;

    GameRequestDialogCallback(FacebookManager manager, FacebookManager.FacebookDialogRequestCallback<List<String>> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(GameRequestDialog.Result result) {
        callback.onCompleted(result.getRequestRecipients());
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }

    @Override
    public void onError(com.facebook.FacebookException error) {
        callback.onError(error.getMessage());
    }
}
