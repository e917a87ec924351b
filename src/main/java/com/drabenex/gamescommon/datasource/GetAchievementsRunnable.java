/*
 * Fetches the signed-in user's achievement list from the common client and passes the given status
 * through with the request. The result goes back unchanged to whoever runs the request.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class GetAchievementsRunnable implements APIDataSource.IAuthRequestRunnable<AchievementListDTO> {

    final CommonDataSource dataSource;
    final AchievementDTO.Status status;

    GetAchievementsRunnable(CommonDataSource dataSource, AchievementDTO.Status status) {
        this.dataSource = dataSource;
        this.status = status;
    }

    @Override
    public AchievementListDTO run() {
        return dataSource.client.getAchievements(dataSource.credentialsManager.getUserId(), status);
    }
}
