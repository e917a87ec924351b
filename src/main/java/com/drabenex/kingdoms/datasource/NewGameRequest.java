/*
 * Authenticated request runnable that asks the client to start a game from a GameRequestDto. The
 * boolean newGameFlag is forwarded unchanged, and run returns the GameDto that the client sends
 * back for the current user.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.GameRequestDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class NewGameRequest implements APIDataSource.IAuthRequestRunnable<GameDto> {

    final GameDataSource dataSource;
    final GameRequestDto gameRequest;
    final boolean newGameFlag;

    NewGameRequest(GameDataSource dataSource, GameRequestDto gameRequest, boolean newGameFlag) {
        this.dataSource = dataSource;
        this.gameRequest = gameRequest;
        this.newGameFlag = newGameFlag;
    }

    @Override
    public GameDto run() {
        return dataSource.canalesClient.newGame(dataSource.getCredentialsManager().getUserId(), gameRequest, newGameFlag);
    }
}
