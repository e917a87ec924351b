package com.drabenex.kingdoms.ui.userlevel;

import com.drabenex.kingdoms.dto.UserLevelDto;
import com.drabenex.kingdoms.dto.UserProgressDto;

/**
 * Turns the user's progress into what the level box shows: the current level, the next one (when
 * there is one) and the points gathered towards it.
 */
public class UserLevelPresenter {

    private UserLevelView view;

    void setView(UserLevelView view) {
        this.view = view;
    }

    /**
     * A null progress (not loaded yet) leaves the box as it is.
     */
    void onUserProgress(UserProgressDto userProgress) {
        if (userProgress == null || userProgress.getCurrentLevel() == null) {
            return;
        }
        UserLevelDto currentLevel = userProgress.getCurrentLevel();
        view.showCurrentLevel(currentLevel.getLevel());
        if (userProgress.hasNextLevel()) {
            view.showNextLevel(userProgress.getNextLevel().getLevel());
        } else {
            view.hideNextLevel();
        }
        view.showPoints(currentLevel.getPoints(), currentLevel.getRequiredPoints());
    }
}
