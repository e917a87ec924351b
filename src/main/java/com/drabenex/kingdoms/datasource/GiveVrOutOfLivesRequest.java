/*
 * Authenticated request runnable that sends a token to the client's giveVROutOfLivesLife, wrapping
 * it in a new VRHashedTokenDto when run executes. It returns null because the result type is Void.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.VRHashedTokenDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class GiveVrOutOfLivesRequest implements APIDataSource.IAuthRequestRunnable<Void> {
    final GameDataSource dataSource;
    final String token;

    GiveVrOutOfLivesRequest(GameDataSource dataSource, String token) {
        this.dataSource = dataSource;
        this.token = token;
    }

    @Override
    public Void run() {
        dataSource.canalesClient.giveVROutOfLivesLife(dataSource.getCredentialsManager().getUserId(), new VRHashedTokenDto(this.token));
        return null;
    }
}
