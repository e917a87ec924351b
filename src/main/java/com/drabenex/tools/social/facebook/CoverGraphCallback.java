/*
 * Handles the answer to a cover request for one user id. On an error or an empty body it reports
 * the failure and caches nothing. Otherwise it reads the "cover" object, stores it in the
 * manager's covers map under the requested id, and then passes it to the callback.
 */
package com.drabenex.tools.social.facebook;

import com.drabenex.tools.social.facebook.graph.FacebookCover;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

/**
 * Answer of a user's cover request: the cover is cached by user id and handed to the callback.
 */
class CoverGraphCallback implements GraphRequest.Callback {

    private final FacebookManager manager;
    private final FacebookManager.FacebookRequestCallback<FacebookCover> callback;
    private final String userId;

    CoverGraphCallback(FacebookManager manager, FacebookManager.FacebookRequestCallback<FacebookCover> callback, String userId) {
        this.manager = manager;
        this.callback = callback;
        this.userId = userId;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        JSONObject object = response.getJSONObject();
        // The SDK's error message is used when there is one; the fixed text covers an answer with
        // no body and no error.
        if (response.getError() != null || object == null) {
            callback.onError(response.getError() != null ? response.getError().getErrorMessage() : "Error getting the cover");
            return;
        }
        FacebookCover cover = FacebookCover.fromJson(object.optJSONObject("cover"));
        manager.covers.put(userId, cover);
        callback.onCompleted(cover);
    }
}
