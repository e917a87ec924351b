package com.drabenex.gamescommon.login.datasource;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserInfo;
import com.drabenex.tools.api.datasource.APIDataSource;

import n.f.c.c_2;

class LinkGuestUserRunnable
    implements APIDataSource.IAuthRequestRunnable<Void>
{
    final LoginDataSource dataSource;
    final UserInfo info;

    LinkGuestUserRunnable(LoginDataSource loginDataSource, UserInfo userinfo)
    {
        dataSource = loginDataSource;
        info = userinfo;
    }

    @Override
    public Void run()
    {
        c_2 response = dataSource.httpsCookieLoginClient.linkGuestAccount(dataSource.credentialsManager.getUserId(), info);
        // Old guest credentials are cleared before the linked account's session is stored, so no
        // guest fields remain.
        dataSource.cleanCredentials();
        // A null registration id keeps the stored installation id.
        LoginDataSource.storeSession(dataSource, response.b(), (UserDTO)response.a(), null);
        return null;
    }
}
