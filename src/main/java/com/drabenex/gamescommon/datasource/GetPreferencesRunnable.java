/*
 * Reads the signed-in user's preferences from the common client and returns them.
 * SetPreferencesRunnable writes them back.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.datasource.dto.PreferencesDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class GetPreferencesRunnable implements APIDataSource.IAuthRequestRunnable<PreferencesDTO> {

    final CommonDataSource dataSource;

    GetPreferencesRunnable(CommonDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public PreferencesDTO run() {
        return dataSource.client.getPreferences(dataSource.credentialsManager.getUserId());
    }
}
