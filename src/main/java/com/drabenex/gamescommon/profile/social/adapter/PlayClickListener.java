/*
 * Forwards a click on the play button to the user-info item's callbacks with its user, and ignores
 * the click when no callbacks are set.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final SocialProfileUserInfoItem item;

    PlayClickListener(SocialProfileUserInfoItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.callbacks != null) {
            item.callbacks.onProfilePlayClick(item.user);
        }
    }
}
