/*
 * Handles the friends request's array answer. An error or a missing array is reported and the
 * cache is left unchanged. Otherwise each element becomes a FacebookUser, and the list replaces
 * manager.friends before going to the callback.
 */
package com.drabenex.tools.social.facebook;

import com.drabenex.tools.social.facebook.graph.FacebookUser;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the friends request: the list is cached in the manager and handed to the callback.
 */
class FriendsGraphCallback implements GraphRequest.GraphJSONArrayCallback {

    private final FacebookManager manager;
    private final FacebookManager.FacebookRequestCallback<List<FacebookUser>> callback;

    FriendsGraphCallback(FacebookManager manager, FacebookManager.FacebookRequestCallback<List<FacebookUser>> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onCompleted(JSONArray objects, GraphResponse response) {
        if (response.getError() != null || objects == null) {
            callback.onError(response.getError() != null ? response.getError().getErrorMessage() : "Error getting friends");
            return;
        }
        List<FacebookUser> friends = new ArrayList<>();
        // optJSONObject returns null for an element that is not an object, so fromJson receives
        // null for such an entry.
        for (int i = 0; i < objects.length(); i++) {
            friends.add(FacebookUser.fromJson(objects.optJSONObject(i)));
        }
        // The callback gets the same list instance that is cached, so changing it changes
        // manager.friends.
        manager.friends = friends;
        callback.onCompleted(friends);
    }
}
