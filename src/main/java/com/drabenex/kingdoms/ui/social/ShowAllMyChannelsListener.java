package com.drabenex.kingdoms.ui.social;

import android.view.View;

/**
 * The "view all" of the channels tab's section: opens the list of the user's own channels, where they can be edited.
 */
class ShowAllMyChannelsListener implements View.OnClickListener {
    final UserProfileChannelsTab tab;

    ShowAllMyChannelsListener(UserProfileChannelsTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        tab.callbacks.onProfileEditChannels();
    }
}
