/*
 * Fetches the messaging panel for the signed-in user with the client overload that takes only the
 * user id, so no selector string or page number is passed.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.datasource.dto.MessagingPanelDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class GetMessagingPanelRunnable implements APIDataSource.IAuthRequestRunnable<MessagingPanelDTO> {

    final CommonDataSource dataSource;

    GetMessagingPanelRunnable(CommonDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public MessagingPanelDTO run() {
        return dataSource.client.getMessagingPanel(dataSource.credentialsManager.getUserId());
    }
}
