/*
 * Authenticated request runnable that reports a board bomb power-up used in a game. It passes the
 * current user ID, the game ID and the BoardPowerupRequestDto to sendBoardBombPowerUpUsed and
 * returns the resulting GameDto.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.BoardPowerupRequestDto;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class SendBoardBombPowerUpRequest implements APIDataSource.IAuthRequestRunnable<GameDto> {
    final GameDataSource dataSource;
    final long gameId;
    final BoardPowerupRequestDto powerUpRequest;

    SendBoardBombPowerUpRequest(GameDataSource dataSource, long gameId, BoardPowerupRequestDto powerUpRequest) {
        this.dataSource = dataSource;
        this.gameId = gameId;
        this.powerUpRequest = powerUpRequest;
    }
    @Override
    public GameDto run() {
        return dataSource.canalesClient.sendBoardBombPowerUpUsed(dataSource.getCredentialsManager().getUserId(), gameId, powerUpRequest);
    }
}
