/*
 * Fetches one page of the messaging panel for the signed-in user with the fixed selector "mf". It
 * differs from GetMessagingPanelOtherRunnable only in that string.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.datasource.dto.MessagingPanelDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class GetMessagingPanelFilteredRunnable implements APIDataSource.IAuthRequestRunnable<MessagingPanelDTO> {

    final CommonDataSource dataSource;
    final int page;

    GetMessagingPanelFilteredRunnable(CommonDataSource dataSource, int page) {
        this.dataSource = dataSource;
        this.page = page;
    }

    @Override
    public MessagingPanelDTO run() {
        return dataSource.client.getMessagingPanel(dataSource.credentialsManager.getUserId(), "mf", page);
    }
}
