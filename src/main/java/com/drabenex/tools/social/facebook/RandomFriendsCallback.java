/*
 * After sign-in, loads the friends and returns a random pick of at most maxFriends. A failed
 * sign-in or a failed load goes to onError, while a cancelled sign-in reports nothing to the
 * callback.
 */
package com.drabenex.tools.social.facebook;

import com.drabenex.tools.social.facebook.graph.FacebookUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Once signed in, hands over up to maxFriends of the user's friends, picked at random.
 */
class RandomFriendsCallback implements FacebookManager.IFacebookListener {

    private final FacebookManager manager;
    private final int maxFriends;
    private final FacebookManager.FacebookRequestCallback<List<FacebookUser>> callback;

    RandomFriendsCallback(FacebookManager manager, int maxFriends, FacebookManager.FacebookRequestCallback<List<FacebookUser>> callback) {
        this.manager = manager;
        this.maxFriends = maxFriends;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        manager.loadFriends(new FacebookManager.FacebookRequestCallback<List<FacebookUser>>() {
            @Override
            public void onCompleted(List<FacebookUser> friends) {
                // Shuffling a copy leaves the list received from loadFriends in its original
                // order.
                List<FacebookUser> shuffled = new ArrayList<>(friends);
                Collections.shuffle(shuffled);
                // Math.min keeps subList in range: maxFriends 5 with 3 friends gives subList(0,
                // 3), which is all three. A negative maxFriends makes subList throw. The result is
                // a view of the shuffled copy.
                callback.onCompleted(shuffled.subList(0, Math.min(maxFriends, shuffled.size())));
            }

            @Override
            public void onError(String exceptionMsg) {
                callback.onError(exceptionMsg);
            }
        }, false);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String exceptionMsg) {
        callback.onError(exceptionMsg);
    }
}
