/*
 * Gives the channels tab a Callbacks object whose every method has an empty body, so the tab can
 * call its callbacks field with no host check. Each request, whether opening a list, creating or
 * editing a channel, or tapping one, returns at once with no effect.
 */
package com.drabenex.kingdoms.ui.social;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.dto.ChannelDto;

/**
 * The channels tab's callbacks while no host is attached: every request is dropped.
 */
class DummyProfileCallbacks implements UserProfileChannelsTab.Callbacks {
    final UserProfileChannelsTab tab;

    DummyProfileCallbacks(UserProfileChannelsTab tab) {
        this.tab = tab;
    }

    @Override
    public void onProfileShowAllUserChannels(UserDTO user) {
    }

    @Override
    public void onProfileShowAllMutualChannels(UserDTO user) {
    }

    @Override
    public void onProfileShowAllFollowedChannels(UserDTO user) {
    }

    @Override
    public void onProfileShowAllModeratedChannels(UserDTO user) {
    }

    /**
     * The checkSocialConnection flag is ignored, so nothing happens whether it is true or false.
     */
    @Override
    public void onProfileCreateChannel(boolean checkSocialConnection) {
    }

    @Override
    public void onShowNoSocialDialog() {
    }

    @Override
    public void onProfileEditChannels() {
    }

    @Override
    public void onProfileChannelClick(ChannelDto channel) {
    }

    @Override
    public void onProfileChannelEdit(ChannelDto channel) {
    }

    @Override
    public void onProfileChannelModerated(ChannelDto channel) {
    }
}
