package com.drabenex.gamescommon.findfriend;

import android.view.View;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.social.FacebookActions;

/**
 * For a user with a Facebook id: the header inviting to connect Facebook shows only while the
 * Facebook session can't be used.
 */
class FacebookLinkedAction implements FacebookActions.FacebookActionCallback {

    final BaseFriendsFragment fragment;

    FacebookLinkedAction(BaseFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLinkSuccess() {
        fragment.hideFacebookHeader();
    }

    @Override
    public void onLinkCancelled() {
        fragment.facebookHeader.findViewById(R.id.facebook_header).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLinkError() {
        fragment.facebookHeader.findViewById(R.id.facebook_header).setVisibility(View.VISIBLE);
    }
}
