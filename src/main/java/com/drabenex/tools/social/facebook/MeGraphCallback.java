/*
 * Handles the /me answer. An error or a missing body goes to onError with the SDK's message or a
 * fixed one, and manager.me is left unchanged. Otherwise the parsed user replaces manager.me
 * before the callback runs, so the callback and later readers see the same object.
 */
package com.drabenex.tools.social.facebook;

import com.drabenex.tools.social.facebook.graph.FacebookUser;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

/**
 * Answer of the /me request: the user is cached in the manager and handed to the callback.
 */
class MeGraphCallback implements GraphRequest.GraphJSONObjectCallback {

    private final FacebookManager manager;
    private final FacebookManager.FacebookRequestCallback<FacebookUser> callback;

    MeGraphCallback(FacebookManager manager, FacebookManager.FacebookRequestCallback<FacebookUser> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        if (response.getError() != null || object == null) {
            callback.onError(response.getError() != null ? response.getError().getErrorMessage() : "Error getting /me info");
            return;
        }
        manager.me = FacebookUser.fromJson(object);
        callback.onCompleted(manager.me);
    }
}
