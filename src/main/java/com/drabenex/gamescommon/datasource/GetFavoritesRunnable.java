/*
 * Fetches the signed-in user's favorites list from the common client and returns it as it is,
 * without storing it.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class GetFavoritesRunnable implements APIDataSource.IAuthRequestRunnable<UserListDTO> {

    final CommonDataSource dataSource;

    GetFavoritesRunnable(CommonDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public UserListDTO run() {
        return dataSource.client.getFavorites(dataSource.credentialsManager.getUserId());
    }
}
