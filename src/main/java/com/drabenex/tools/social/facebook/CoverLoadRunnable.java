/*
 * Chains two asynchronous steps: getMeAsync finds the signed-in user, and on success getUserCover
 * runs with that user's id and the caller's own callback. The cover, or the second step's failure,
 * therefore reaches the caller directly. If the first step fails, the caller's onError gets its
 * message and no cover is requested.
 */
package com.drabenex.tools.social.facebook;

import com.drabenex.tools.social.facebook.graph.FacebookCover;
import com.drabenex.tools.social.facebook.graph.FacebookUser;

/**
 * Loads the cover of the signed-in user: first the user, then the cover of that user's id.
 */
class CoverLoadRunnable implements Runnable {

    private final FacebookManager manager;
    private final FacebookManager.FacebookRequestCallback<FacebookCover> callback;

    CoverLoadRunnable(FacebookManager manager, FacebookManager.FacebookRequestCallback<FacebookCover> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.getMeAsync(new FacebookManager.FacebookRequestCallback<FacebookUser>() {
            @Override
            public void onCompleted(FacebookUser user) {
                manager.getUserCover(user.getId(), callback);
            }

            @Override
            public void onError(String exceptionMsg) {
                callback.onError(exceptionMsg);
            }
        });
    }
}
