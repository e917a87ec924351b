/*
 * Forwards each list of achievements delivered through the manager's listener interface to the
 * owning fragment's showAchievements, so the loaded results end up on screen.
 */
package com.drabenex.gamescommon.achievements.ui;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;

import java.util.List;

class AchievementsReceivedListener
        implements AchievementsManager.IAchievementsListener {

    final AchievementsFragment fragment;

    AchievementsReceivedListener(AchievementsFragment that) {
        this.fragment = that;
    }

    @Override
    public void onAchievementsReceived(List<AchievementDTO> achievements) {
        this.fragment.showAchievements(achievements);
    }
}
