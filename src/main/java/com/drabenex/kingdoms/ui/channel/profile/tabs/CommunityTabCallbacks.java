/*
 * Callbacks for the community tab in which every method has an empty body. Viewing a profile,
 * playing, or going to score, role or permission screens therefore has no effect when routed
 * through it. None of the methods reads the tab reference it stores.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.enums.CommunityRoleType;
import com.drabenex.kingdoms.tracking.attribute.CommunityChannelsAttributes;

class CommunityTabCallbacks implements ChannelProfileCommunityTab.Callbacks {
    final ChannelProfileCommunityTab tab;

    CommunityTabCallbacks(ChannelProfileCommunityTab tab) {
        this.tab = tab;
    }

    @Override
    public void onViewUserProfile(UserDTO mUser) {
        //Do nothing
    }

    @Override
    public void onPlay(UserDTO user, Language language, ChannelDto channel) {
        //Do nothing
    }

    @Override
    public void onGoToScoreList(String id) {
        //Do nothing
    }

    @Override
    public void onGoToRoleList(String id) {
        //Do nothing
    }

    @Override
    public void onGoToRolePermissions(String id, CommunityRoleType role,
            CommunityChannelsAttributes.Referal referal) {
        //Do nothing
    }
}
