/*
 * Searches the messaging panel's friends for the signed-in user with the given query text and
 * returns the client's search result unchanged.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.datasource.dto.MessagingPanelSearchDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class SearchFriendsPanelRunnable implements APIDataSource.IAuthRequestRunnable<MessagingPanelSearchDTO> {

    final CommonDataSource dataSource;
    final String query;

    SearchFriendsPanelRunnable(CommonDataSource dataSource, String query) {
        this.dataSource = dataSource;
        this.query = query;
    }

    @Override
    public MessagingPanelSearchDTO run() {
        return dataSource.client.searchFriendsPanel(dataSource.credentialsManager.getUserId(), query);
    }
}
