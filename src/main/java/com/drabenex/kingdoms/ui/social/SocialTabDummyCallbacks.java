package com.drabenex.kingdoms.ui.social;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.dto.KingdomsUserDto;

/**
 * The social tab's callbacks while no host is attached: every request is dropped.
 */
class SocialTabDummyCallbacks implements UserProfileSocialTab.Callbacks {

    @Override
    public void onProfileUserClick(UserDTO user) {
    }

    @Override
    public void onProfileShowMutualFriends(KingdomsUserDto user) {
    }

    @Override
    public void onProfileShowMyFriends() {
    }
}
