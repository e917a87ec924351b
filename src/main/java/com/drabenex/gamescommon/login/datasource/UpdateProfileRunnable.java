package com.drabenex.gamescommon.login.datasource;

import com.drabenex.gamescommon.login.datasource.dto.UserInfo;
import com.drabenex.tools.api.datasource.APIDataSource;

class UpdateProfileRunnable
    implements APIDataSource.IAuthRequestRunnable<Void>
{
    final LoginDataSource dataSource;
    final UserInfo info;
    final String oldUsername;
    final String oldEmail;
    final String password;

    UpdateProfileRunnable(LoginDataSource loginDataSource, UserInfo userinfo, String s, String s1, String s2)
    {
        dataSource = loginDataSource;
        info = userinfo;
        oldUsername = s;
        oldEmail = s1;
        password = s2;
    }

    @Override
    public Void run()
    {
        dataSource.httpsCookieLoginClient.updateProfile(dataSource.credentialsManager.getUserId(), info);
        // Stores the requested username and email only when they differ from the stored ones. The
        // email is skipped when null.
        if(!dataSource.credentialsManager.getUsername().equals(oldUsername))
            dataSource.credentialsManager.storeUsername(oldUsername);
        if(oldEmail != null && !oldEmail.equals(dataSource.credentialsManager.getEmail()))
            dataSource.credentialsManager.storeEmail(oldEmail);
        // Records that the account now has a password when a non-empty one was set.
        if(password != null && password.length() > 0)
            dataSource.credentialsManager.storeHasPass(true);
        // Relogin comes after the stores above, since it logs in with the stored email or
        // username.
        dataSource.doRelogin();
        return null;
    }
}
