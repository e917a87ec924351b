package com.drabenex.kingdoms.ui.social;

import android.view.View;

/**
 * The "view all" of the channels tab's section: opens the list of the channels the shown user owns.
 */
class ShowAllUserChannelsListener implements View.OnClickListener {
    final UserProfileChannelsTab tab;

    ShowAllUserChannelsListener(UserProfileChannelsTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        tab.callbacks.onProfileShowAllUserChannels(tab.profile);
    }
}
