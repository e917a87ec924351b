/*
 * Runs once sign-in succeeds. It builds a SEND game request for objectId, addressed to exactly the
 * given friend ids with an empty message, and opens it through the manager's game request dialog.
 * A cancelled or failed sign-in is passed on to the same callback that would receive the
 * recipients.
 */
package com.drabenex.tools.social.facebook;

import android.app.Activity;

import com.facebook.share.model.GameRequestContent;

import java.util.List;

import java.util.Arrays;
/**
 * Once signed in, sends the gift object to the given friends.
 */
class GiftCallback implements FacebookManager.IFacebookListener {

    private final FacebookManager manager;
    private final FacebookManager.FacebookDialogRequestCallback<List<String>> callback;
    private final String[] friendIds;
    private final String objectId;
    private final Activity activity;

    GiftCallback(FacebookManager manager, FacebookManager.FacebookDialogRequestCallback<List<String>> callback, String[] friendIds, String objectId, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.friendIds = friendIds;
        this.objectId = objectId;
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Arrays.asList wraps the array as it stands when sign-in completes; a null friendIds
        // array makes it throw.
        GameRequestContent content = new GameRequestContent.Builder().setMessage("")
                .setActionType(GameRequestContent.ActionType.SEND).setObjectId(objectId)
                .setRecipients(Arrays.asList(friendIds)).build();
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
