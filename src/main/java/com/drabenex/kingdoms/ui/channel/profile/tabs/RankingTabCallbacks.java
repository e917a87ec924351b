/*
 * Callbacks for the ranking tab in which both methods have empty bodies, so opening a ranked
 * user's profile or going to unlock a book is ignored.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

class RankingTabCallbacks implements ChannelProfileRankingTab.Callbacks {
    final ChannelProfileRankingTab tab;

    RankingTabCallbacks(ChannelProfileRankingTab tab) {
        this.tab = tab;
    }

    @Override
    public void onRankedUserProfileOpenRanking(UserDTO user) {
        // Do nothing
    }

    @Override
    public void onGoToUnlockBook() {
        // Do nothing
    }
}
