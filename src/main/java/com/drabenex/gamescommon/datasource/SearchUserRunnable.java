/*
 * Searches users by a query string on behalf of the signed-in user and returns only the best
 * single match.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class SearchUserRunnable implements APIDataSource.IAuthRequestRunnable<UserDTO> {

    final CommonDataSource dataSource;
    final String query;

    SearchUserRunnable(CommonDataSource dataSource, String query) {
        this.dataSource = dataSource;
        this.query = query;
    }

    @Override
    public UserDTO run() {
        UserListDTO userListDTO = dataSource.client.searchUsers(
                dataSource.credentialsManager.getUserId(), query);
        // An empty result gives null, and when there are several matches only the first is
        // returned.
        if (userListDTO.getList().isEmpty()) {
            return null;
        } else {
            return userListDTO.getList().get(0);
        }
    }

}
