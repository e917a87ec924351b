/*
 * Lives strategy that charges one life through the dashboard repository each time a game is
 * created and again when an answer leaves the game pending approval; showing a second chance never
 * costs anything.
 */
package com.drabenex.kingdoms.datasource.lives;

import com.drabenex.kingdoms.datasource.DashboardRepository;
import com.drabenex.kingdoms.dto.enums.GameResult;
import com.drabenex.kingdoms.dto.enums.GameStatus;

public class ClassicLivesStrategy implements LivesStrategy {

    private DashboardRepository dashboardRepository;

    public ClassicLivesStrategy(DashboardRepository dashboardRepository) {
        this.dashboardRepository = dashboardRepository;
    }

    @Override
    public void answerSent(GameStatus status, GameResult result, boolean secondChanceUsed) {
        // Only PENDING_APPROVAL triggers a charge; result and secondChanceUsed are ignored.
        if (status != null && status == GameStatus.PENDING_APPROVAL) {
            dashboardRepository.spendLive();
        }
    }

    @Override
    public void gameCreated() {
        dashboardRepository.spendLive();
    }

    @Override
    public void secondChanceShown(boolean secondChanceUsed) {
    }
}
