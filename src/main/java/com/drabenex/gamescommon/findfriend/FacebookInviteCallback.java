/*
 * Receives the outcome of the Facebook invite dialog and only logs it. A completed invite logs how
 * many recipients came back, counting a null list as 0, and an error logs its message. A cancel
 * does nothing, and the stored fragment is never read.
 */
package com.drabenex.gamescommon.findfriend;

import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.utils.Logger;

import java.util.List;

/**
 * The outcome of the Facebook invite dialog: nothing more is done whatever it is.
 */
class FacebookInviteCallback implements FacebookManager.FacebookDialogRequestCallback<List<String>> {

    final FriendsListFragment fragment;

    FacebookInviteCallback(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onCompleted(List<String> friends) {
        Logger.d("FriendsListFragment", "Facebook invite sent to " + (friends == null ? 0 : friends.size()));
    }

    @Override
    public void onError(String exceptionMsg) {
        Logger.d("FriendsListFragment", "Facebook invite error: " + exceptionMsg);
    }
}
