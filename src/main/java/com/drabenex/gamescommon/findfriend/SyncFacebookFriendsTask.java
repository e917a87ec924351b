/*
 * Reuses the general Facebook linking task, passing its message, managers, logger and origin
 * straight through, and adds friend-list work after a successful link.
 */
package com.drabenex.gamescommon.findfriend;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.task.LinkFacebookAsyncTask;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.facebook.FacebookManager;

/**
 * Links the account to Facebook from the friends list, then brings the Facebook friends into it.
 */
class SyncFacebookFriendsTask extends LinkFacebookAsyncTask<FragmentActivity, Void> {

    final FriendsListFragment fragment;

    SyncFacebookFriendsTask(FriendsListFragment fragment, String message, FacebookManager facebookManager, LoginDataSource loginDataSource,
                            CredentialsManager credentialsManager, AnalyticsLogger analyticsLogger, String from) {
        super(message, facebookManager, loginDataSource, credentialsManager, analyticsLogger, from);
        this.fragment = fragment;
    }

    @Override
    protected void onLinkSuccess(boolean overwrite) {
        // The base link handling runs before the list is touched.
        super.onLinkSuccess(overwrite);
        // The empty view is refreshed before the Facebook friends are requested from the friends
        // manager, which gets this fragment, the activity it is attached to, and true.
        fragment.updateEmptyView();
        fragment.friendsManager.fireGetFacebookFriends(fragment.getActivity(), fragment, true);
    }
}
