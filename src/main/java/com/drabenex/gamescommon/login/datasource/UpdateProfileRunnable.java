/*
 * Sends a profile update for the signed-in user, then copies the change into the stored
 * credentials. It then logs in again, so the session reflects the update.
 */
package com.drabenex.gamescommon.login.datasource;

import com.drabenex.gamescommon.login.datasource.dto.UserInfo;
import com.drabenex.tools.api.datasource.APIDataSource;

class UpdateProfileRunnable
    implements APIDataSource.IAuthRequestRunnable<Void>
{
    final LoginDataSource dataSource;
    final UserInfo info;
    final String username;
    final String email;
    final String password;

    UpdateProfileRunnable(LoginDataSource dataSource, UserInfo info, String username, String email, String password)
    {
        this.dataSource = dataSource;
        this.info = info;
        this.username = username;
        this.email = email;
        this.password = password;
    }

    @Override
    public Void run()
    {
        dataSource.httpsCookieLoginClient.updateProfile(dataSource.credentialsManager.getUserId(), info);
        // The stored username must be non-null here, since equals is called on it.
        if(!dataSource.credentialsManager.getUsername().equals(username))
            dataSource.credentialsManager.storeUsername(username);
        // The email is stored only when one is given and it differs from the stored one. has_pass
        // is set only for a non-empty password and is never cleared here.
        if(email != null && !email.equals(dataSource.credentialsManager.getEmail()))
            dataSource.credentialsManager.storeEmail(email);
        if(password != null && password.length() > 0)
            dataSource.credentialsManager.storeHasPass(true);
        // doRelogin uses the email stored just above, when there is one. Its result is ignored.
        dataSource.doRelogin();
        return null;
    }
}
