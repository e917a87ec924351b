/*
 * Callbacks returned by NewAchievementFragment.getDummyCallbacks, whose onShare ignores the
 * achievement; the stored fragment reference is never used.
 */
package com.drabenex.gamescommon.achievements.ui;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;

class NewAchievementDummyCallbacks
        implements NewAchievementFragment.Callbacks {

    final NewAchievementFragment fragment;

    NewAchievementDummyCallbacks(NewAchievementFragment that) {
        this.fragment = that;
    }

    @Override
    public void onShare(AchievementDTO achievementDTO) {

    }
}
