/*
 * Fetches a favorites list by passing the client both the signed-in user's id and the favoriteId
 * given at construction. CommonDataSource.getFavorites(long) supplies that id.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class FavoritesFetchRunnable implements APIDataSource.IAuthRequestRunnable<UserListDTO> {
    final CommonDataSource source;
    final long favoriteId;

    FavoritesFetchRunnable(final CommonDataSource source, final long favoriteId) {
        this.source = source;
        this.favoriteId = favoriteId;
    }

    @Override
    public UserListDTO run() {
        return source.client.getFavorites(source.credentialsManager.getUserId(), favoriteId);
    }
}
