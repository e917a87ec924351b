/*
 * Wraps one authenticated request for the users who follow the given user and are friends of the
 * logged-in user, resolved against the current credentials when the data source runs it.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class FriendsFollowingRunnable implements APIDataSource.IAuthRequestRunnable<UserListDTO> {

    final SocialDatasource dataSource;
    final long userId;

    FriendsFollowingRunnable(SocialDatasource dataSource, long userId) {
        this.dataSource = dataSource;
        this.userId = userId;
    }

    @Override
    public UserListDTO run() {
        // The first argument is the caller's own id and the second is the profile being viewed.
        return dataSource.canalesClient.getFriendsFollowing(dataSource.getCredentialsManager().getUserId(),
                userId);
    }
}
