package com.drabenex.kingdoms.ui.social;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;

/**
 * The performance tab's callbacks while no host is attached: achievement taps are dropped.
 */
class PerformanceTabDummyCallbacks implements UserProfilePerformanceTab.Callbacks {
    final UserProfilePerformanceTab tab;

    PerformanceTabDummyCallbacks(UserProfilePerformanceTab tab) {
        this.tab = tab;
    }

    @Override
    public void onProfileAchievementClick(AchievementDTO achievement) {
    }
}
