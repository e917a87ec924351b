/*
 * Authenticated request task that fetches one user by id, sending the signed-in user's id, read at
 * run time, together with the requested id.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class UserByIdRunnable implements APIDataSource.IAuthRequestRunnable<UserDTO> {

    final CommonDataSource dataSource;
    final long userId;

    UserByIdRunnable(CommonDataSource dataSource, long userId) {
        this.dataSource = dataSource;
        this.userId = userId;
    }

    @Override
    public UserDTO run() {
        return dataSource.client.getUserById(dataSource.credentialsManager.getUserId(), userId);

    }

}
