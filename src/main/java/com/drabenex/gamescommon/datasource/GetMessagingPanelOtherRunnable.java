/*
 * Fetches one page of the messaging panel for the signed-in user with the fixed selector "so".
 * Apart from that string it matches GetMessagingPanelFilteredRunnable.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.datasource.dto.MessagingPanelDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class GetMessagingPanelOtherRunnable implements APIDataSource.IAuthRequestRunnable<MessagingPanelDTO> {

    final CommonDataSource dataSource;
    final int page;

    GetMessagingPanelOtherRunnable(CommonDataSource dataSource, int page) {
        this.dataSource = dataSource;
        this.page = page;
    }

    @Override
    public MessagingPanelDTO run() {
        return dataSource.client.getMessagingPanel(dataSource.credentialsManager.getUserId(), "so", page);
    }
}
