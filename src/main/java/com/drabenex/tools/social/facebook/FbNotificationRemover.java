package com.drabenex.tools.social.facebook;

import android.net.Uri;

/**
 * Once signed in, removes the app request the notification opened from the user's Facebook inbox.
 */
class FbNotificationRemover implements FacebookManager.IFacebookListener {

    private final FacebookManager manager;
    private final Uri data;

    FbNotificationRemover(FacebookManager manager, Uri data) {
        this.manager = manager;
        this.data = data;
    }

    @Override
    public void onComplete() {
        manager.deleteFbRequest(data);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String exceptionMsg) {
    }
}
