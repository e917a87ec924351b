/*
 * Authenticated request runnable that submits a ChannelGameAnswerDTO for one game. It sends the
 * current user ID, the game ID and the answers to the client's sendAnswers and returns the updated
 * GameDto it gets back.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ChannelGameAnswerDTO;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class SendAnswersRequest implements APIDataSource.IAuthRequestRunnable<GameDto> {
    final GameDataSource dataSource;
    final long gameId;
    final ChannelGameAnswerDTO answers;

    SendAnswersRequest(GameDataSource dataSource, long gameId, ChannelGameAnswerDTO answers) {
        this.dataSource = dataSource;
        this.gameId = gameId;
        this.answers = answers;
    }

    @Override
    public GameDto run() {
        return dataSource.canalesClient.sendAnswers(dataSource.getCredentialsManager().getUserId(), gameId, answers);
    }
}
