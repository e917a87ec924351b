/*
 * On click, asks the no-friends item's FacebookActions to link a Facebook account from the item's
 * activity, with a new FacebookLinkCallback reporting back to this listener.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final SocialProfileNoFriendsItem item;

    LoginClickListener(SocialProfileNoFriendsItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.facebookActions.LinkAndExecuteAction(item.activity, new FacebookLinkCallback(this));
    }
}
