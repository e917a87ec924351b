/*
 * Authenticated request runnable that asks the client to delete the current user's ended games. It
 * returns null because the result type is Void.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.tools.api.datasource.APIDataSource;

class DeleteEndedGamesRequest implements APIDataSource.IAuthRequestRunnable<Void> {

    final GameDataSource dataSource;

    DeleteEndedGamesRequest(GameDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Void run() {
        dataSource.canalesClient.deleteEndedGames(dataSource.getCredentialsManager().getUserId());
        return null;
    }
}
