/*
 * Authenticated request runnable that fetches the current user's dashboard through the game data
 * source's canalesClient. The user ID is read when run executes, not when the object is built.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.DashboardDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class DashboardRequest implements APIDataSource.IAuthRequestRunnable<DashboardDto> {
    final GameDataSource dataSource;

    DashboardRequest(GameDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public DashboardDto run() {
        return dataSource.canalesClient.getDashboard(dataSource.getCredentialsManager().getUserId());
    }
}
