/*
 * Authenticated request runnable that loads one game and copies its coin count into the dashboard
 * repository before returning it. This keeps the dashboard's coins equal to the value the server
 * reports.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class GetGameRequest implements APIDataSource.IAuthRequestRunnable<GameDto> {

    final GameDataSource dataSource;
    final long gameId;

    GetGameRequest(GameDataSource dataSource, long gameId) {
        this.dataSource = dataSource;
        this.gameId = gameId;
    }

    @Override
    public GameDto run() {
        GameDto game = dataSource.canalesClient.getGame(dataSource.getCredentialsManager().getUserId(), gameId);
        dataSource.dashboardRepository.setCoins(game.getCoins());
        return game;
    }
}
