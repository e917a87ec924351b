package com.drabenex.kingdoms.ui.social;

import android.view.View;

/**
 * The "view all" of the channels tab's section: opens the list of the channels the shown user follows.
 */
class ShowAllFollowedChannelsListener implements View.OnClickListener {
    final UserProfileChannelsTab tab;

    ShowAllFollowedChannelsListener(UserProfileChannelsTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        tab.callbacks.onProfileShowAllFollowedChannels(tab.profile);
    }
}
