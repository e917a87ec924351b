/*
 * Once sign-in completes, sends the message as a game request to the single user id userTo through
 * the manager's dialog. The caller's callback hears from both stages. A cancelled or failed
 * sign-in reaches it in the same way as a cancelled or failed dialog, and success brings the
 * recipients' ids.
 */
package com.drabenex.tools.social.facebook;

import android.app.Activity;

import com.facebook.share.model.GameRequestContent;

import java.util.List;

/**
 * Once signed in, invites one given friend to the app.
 */
class InviteFriendCallback implements FacebookManager.IFacebookListener {

    private final FacebookManager manager;
    private final FacebookManager.FacebookDialogRequestCallback<List<String>> callback;
    private final String userTo;
    private final String message;
    private final Activity activity;

    InviteFriendCallback(FacebookManager manager, FacebookManager.FacebookDialogRequestCallback<List<String>> callback, String userTo, String message, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.userTo = userTo;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        GameRequestContent content = new GameRequestContent.Builder().setMessage(message).setTo(userTo).build();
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
