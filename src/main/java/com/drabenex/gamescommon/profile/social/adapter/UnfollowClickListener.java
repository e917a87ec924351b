/*
 * Forwards a click on the unfollow button to the user-info item's callbacks with its user, and
 * ignores the click when no callbacks are set.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import android.view.View;

class UnfollowClickListener implements View.OnClickListener {
    final SocialProfileUserInfoItem item;

    UnfollowClickListener(SocialProfileUserInfoItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.callbacks != null) {
            item.callbacks.onProfileUnfollowClick(item.user);
        }
    }
}
