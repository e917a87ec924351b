/*
 * Searches users for the signed-in user and returns the suggested-opponent result from the common
 * client.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class SearchUsersRunnable implements APIDataSource.IAuthRequestRunnable<SuggestedOpponentDTO> {

    final CommonDataSource dataSource;
    final String query;

    SearchUsersRunnable(CommonDataSource dataSource, String query) {
        this.dataSource = dataSource;
        this.query = query;
    }

    @Override
    public SuggestedOpponentDTO run() {
        // The same query string is passed as both search arguments.
        return dataSource.client.searchUsers(dataSource.credentialsManager.getUserId(), query, query);
    }
}
