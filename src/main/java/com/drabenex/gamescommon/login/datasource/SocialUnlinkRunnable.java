/*
 * Unlinks a social account of the given type from the signed-in user on the server. It then clears
 * the stored Facebook id and name and closes the Facebook session.
 */
package com.drabenex.gamescommon.login.datasource;

import com.drabenex.tools.api.datasource.APIDataSource;

class SocialUnlinkRunnable
    implements APIDataSource.IAuthRequestRunnable<Void>
{
    final LoginDataSource dataSource;
    final String socialType;

    SocialUnlinkRunnable(LoginDataSource dataSource, String socialType)
    {
        this.dataSource = dataSource;
        this.socialType = socialType;
    }

    @Override
    public Void run()
    {
        // Local Facebook data is cleared only after this call returns; if it throws, that data
        // stays as it was.
        dataSource.loginClient.socialUnlink(dataSource.credentialsManager.getUserId(), socialType);
        dataSource.credentialsManager.storeFacebookId(null);
        dataSource.credentialsManager.storeFacebookName(null);
        dataSource.facebookManager.logout();
        return null;
    }
}
