/*
 * Achievements listener whose onAchievementsReceived does nothing, so a load using it only leaves
 * the task's caching, persisting and pending handling.
 */
package com.drabenex.gamescommon.achievements.ui;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;

import java.util.List;

class NoOpAchievementsListener
        implements AchievementsManager.IAchievementsListener {


    final AchievementsManager manager;

    NoOpAchievementsListener(AchievementsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAchievementsReceived(List<AchievementDTO> achievements) {

    }
}
