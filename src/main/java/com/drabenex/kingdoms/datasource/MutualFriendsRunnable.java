/*
 * Wraps one authenticated request for the friends that the logged-in user and the given user have
 * in common.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class MutualFriendsRunnable implements APIDataSource.IAuthRequestRunnable<UserListDTO> {

    final SocialDatasource dataSource;
    final long userId;

    MutualFriendsRunnable(SocialDatasource dataSource, long userId) {
        this.dataSource = dataSource;
        this.userId = userId;
    }

    @Override
    public UserListDTO run() {
        // The logged-in id is looked up on each run, so a runnable built before a login change
        // queries as the new user.
        return dataSource.canalesClient.getMutualFriends(dataSource.getCredentialsManager().getUserId(),
                userId);
    }
}
