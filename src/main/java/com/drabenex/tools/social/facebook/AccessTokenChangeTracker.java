package com.drabenex.tools.social.facebook;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

/**
 * When the signed-in Facebook account changes, the user and friends cached for the old one are
 * dropped.
 */
class AccessTokenChangeTracker extends AccessTokenTracker {

    private final FacebookManager manager;

    AccessTokenChangeTracker(FacebookManager manager) {
        this.manager = manager;
    }

    @Override
    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        if (currentAccessToken == null || oldAccessToken == null || !currentAccessToken.getUserId().equals(oldAccessToken.getUserId())) {
            manager.me = null;
            manager.friends = null;
        }
    }
}
