package com.drabenex.gamescommon.findfriend;

import com.drabenex.gamescommon.social.FacebookActions;

/**
 * After the Facebook popup linked the account, the Facebook friends are brought into the list.
 */
class FacebookLinkCheckCallback implements FacebookActions.FacebookActionCallback {

    final BaseFriendsFragment fragment;

    FacebookLinkCheckCallback(BaseFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLinkSuccess() {
        fragment.friendsManager.fireGetFacebookFriends(fragment.getActivity(), fragment, true);
    }

    @Override
    public void onLinkCancelled() {
    }

    @Override
    public void onLinkError() {
    }
}
