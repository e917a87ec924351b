/*
 * Fetches the signed-in user's blacklist. run asks the client for it with the id held by the
 * credentials manager and returns the UserListDTO as received.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class BlacklistFetchRunnable implements APIDataSource.IAuthRequestRunnable<UserListDTO> {
    final CommonDataSource source;

    BlacklistFetchRunnable(final CommonDataSource source) {
        this.source = source;
    }

    @Override
    public UserListDTO run() {
        return source.client.getBlacklist(source.credentialsManager.getUserId());
    }
}
