package com.drabenex.kingdoms.ui.social;

import android.view.View;

/**
 * The "view all" of the channels tab's section: opens the list of the channels the user moderates.
 */
class ShowAllModeratedChannelsListener implements View.OnClickListener {
    final UserProfileChannelsTab tab;

    ShowAllModeratedChannelsListener(UserProfileChannelsTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        tab.callbacks.onProfileShowAllModeratedChannels(tab.profile);
    }
}
