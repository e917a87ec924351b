/*
 * Callbacks for the overview tab in which every method has an empty body. Chat, sharing, play, the
 * social profile links, Facebook linking, follower and friend selection and view-all all do
 * nothing when routed through it. Its methods ignore their arguments and never read the stored
 * tab. A real host must supply its own implementation for any of these events to lead anywhere.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.dto.ChannelDto;

class OverviewTabCallbacks implements ChannelProfileOverviewTab.Callbacks {
    final ChannelProfileOverviewTab tab;

    OverviewTabCallbacks(ChannelProfileOverviewTab tab) {
        this.tab = tab;
    }

    @Override
    public void onChat(UserDTO user) {
        // Do nothing
    }

    @Override
    public void onShare() {
        // Do nothing
    }

    @Override
    public void onPlay(ChannelDto channel, Language language, UserDTO user) {
        // Do nothing
    }

    @Override
    public void onFacebookOpen(String facebookUrl) {
        // Do nothing
    }

    @Override
    public void onFacebookLink() {
        // Do nothing
    }

    @Override
    public void onFollowerProfileOpen(UserDTO user) {
        // Do nothing
    }

    @Override
    public void onTwitterOpen(String twitterUrl) {
        // Do nothing
    }

    @Override
    public void onInstagramOpen(String instagramUrl) {
        // Do nothing
    }

    @Override
    public void onFriendSelected(UserDTO profile) {
        // Do nothing
    }

    @Override
    public void onViewAllClicked(ChannelDto channel) {
        // Do nothing
    }
}
