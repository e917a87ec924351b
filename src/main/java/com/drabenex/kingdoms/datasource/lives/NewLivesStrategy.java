/*
 * Lives strategy that charges a life only for losses: a lost answer without a used second chance
 * costs one, as does a second-chance display the player did not use; game creation costs nothing.
 */
package com.drabenex.kingdoms.datasource.lives;

import com.drabenex.kingdoms.datasource.DashboardRepository;
import com.drabenex.kingdoms.dto.enums.GameResult;
import com.drabenex.kingdoms.dto.enums.GameStatus;

public class NewLivesStrategy implements LivesStrategy {

    private DashboardRepository dashboardRepository;
    public NewLivesStrategy(DashboardRepository dashboardRepository) {
        this.dashboardRepository = dashboardRepository;
    }

    @Override
    public void answerSent(GameStatus status, GameResult result, boolean secondChanceUsed) {
        // Calling equals on the constant keeps a null result from throwing; null simply counts as
        // not lost.
        if (GameResult.LOST.equals(result) && !secondChanceUsed)
            dashboardRepository.spendLive();
    }

    @Override
    public void secondChanceShown(boolean secondChanceUsed) {
        if (!secondChanceUsed)
            dashboardRepository.spendLive();
    }

    @Override
    public void gameCreated() {
    }
}
