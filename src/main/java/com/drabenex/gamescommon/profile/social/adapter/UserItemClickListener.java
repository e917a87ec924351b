/*
 * Forwards a tap on a user cell to the item's callbacks with its user.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import android.view.View;

class UserItemClickListener implements View.OnClickListener {
    final SocialProfileUserItem item;

    UserItemClickListener(SocialProfileUserItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Called without a null check, so the item must have been built with non-null callbacks.
        item.callbacks.onProfileUserClick(item.user);
    }
}
