package com.drabenex.kingdoms.ui.social;

import com.drabenex.kingdoms.ui.social.adapter.UserProfileCreateChannel;

/**
 * The create-channel tile of the user's own channels: as the my-channels item's create button, a
 * user without a Facebook account is told a social connection is needed first.
 */
class CreateChannelListener implements UserProfileCreateChannel.Callbacks {
    final UserProfileChannelsTab tab;

    CreateChannelListener(UserProfileChannelsTab tab) {
        this.tab = tab;
    }

    @Override
    public void onProfileCreateChannel() {
        if (tab.credentialsManager.getFacebookId() == null) {
            tab.callbacks.onShowNoSocialDialog();
        } else {
            tab.callbacks.onProfileCreateChannel(true);
        }
    }
}
