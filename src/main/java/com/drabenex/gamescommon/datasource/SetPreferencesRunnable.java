/*
 * Writes a preferences object for the signed-in user to the common client and returns nothing. It
 * is the write half of GetPreferencesRunnable.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.datasource.dto.PreferencesDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class SetPreferencesRunnable implements APIDataSource.IAuthRequestRunnable<Void> {

    final CommonDataSource dataSource;
    final PreferencesDTO preferences;

    SetPreferencesRunnable(CommonDataSource dataSource, PreferencesDTO preferences) {
        this.dataSource = dataSource;
        this.preferences = preferences;
    }

    @Override
    public Void run() {
        dataSource.client.setPreferences(dataSource.credentialsManager.getUserId(), preferences);
        return null;
    }
}
