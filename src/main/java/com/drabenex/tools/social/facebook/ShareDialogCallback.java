/*
 * Maps the share dialog's outcome onto an IFacebookListener. Success calls onComplete without
 * passing the result, a cancel calls onCancel, and an SDK exception reaches onError only as its
 * message.
 */
package com.drabenex.tools.social.facebook;

import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

/**
 * Result of the share dialog, handed to the listener of postDialog.
 */
class ShareDialogCallback implements FacebookCallback<Sharer.Result> {

    private final FacebookManager manager;
    private final FacebookManager.IFacebookListener listener;

    ShareDialogCallback(FacebookManager manager, FacebookManager.IFacebookListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        listener.onComplete();
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }

    @Override
    public void onError(com.facebook.FacebookException error) {
        listener.onError(error.getMessage());
    }
}
