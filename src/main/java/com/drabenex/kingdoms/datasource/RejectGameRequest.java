/*
 * Authenticated request runnable that rejects a game by ID for the current user and returns the
 * GameDto that the client sends back after the rejection.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class RejectGameRequest implements APIDataSource.IAuthRequestRunnable<GameDto> {

    final GameDataSource dataSource;
    final long gameId;

    RejectGameRequest(GameDataSource dataSource, long gameId) {
        this.dataSource = dataSource;
        this.gameId = gameId;
    }

    @Override
    public GameDto run() {
        return dataSource.canalesClient.rejectGame(dataSource.getCredentialsManager().getUserId(), gameId);
    }
}
