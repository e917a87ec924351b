/*
 * Forwards a click on the follow button to the user-info item's callbacks with its user, and
 * ignores the click when no callbacks are set.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    final SocialProfileUserInfoItem item;

    FollowClickListener(SocialProfileUserInfoItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.callbacks != null) {
            item.callbacks.onProfileFollowClick(item.user);
        }
    }
}
