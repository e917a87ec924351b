/*
 * Authenticated request runnable that reports video status for a game. It wraps the secondChance
 * flag in a new SecondChanceDto and returns the GameDto that the client sends back for the current
 * user.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.SecondChanceDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class VideoStatusRequest implements APIDataSource.IAuthRequestRunnable<GameDto> {

    final GameDataSource dataSource;
    final long gameId;
    final boolean secondChance;

    VideoStatusRequest(GameDataSource dataSource, long gameId, boolean secondChance) {
        this.dataSource = dataSource;
        this.gameId = gameId;
        this.secondChance = secondChance;
    }

    @Override
    public GameDto run() {
        return dataSource.canalesClient.videoStatus(dataSource.getCredentialsManager().getUserId(), gameId, new SecondChanceDto(secondChance));
    }
}
