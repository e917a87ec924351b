package com.drabenex.kingdoms.ui.social;

import android.view.View;

/**
 * The "view all" of the channels tab's section: opens the list of the mutual channels.
 */
class ShowAllMutualChannelsListener implements View.OnClickListener {
    final UserProfileChannelsTab tab;

    ShowAllMutualChannelsListener(UserProfileChannelsTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        tab.callbacks.onProfileShowAllMutualChannels(tab.profile);
    }
}
