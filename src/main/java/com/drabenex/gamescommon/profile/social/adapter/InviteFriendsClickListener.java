/*
 * On click, asks the no-friends item's FacebookActions to check the account link and invite
 * friends, using the item's activity.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import android.view.View;

class InviteFriendsClickListener implements View.OnClickListener {
    final SocialProfileNoFriendsItem item;

    InviteFriendsClickListener(SocialProfileNoFriendsItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.facebookActions.checkLinkAndInviteFriends(item.activity);
    }
}
