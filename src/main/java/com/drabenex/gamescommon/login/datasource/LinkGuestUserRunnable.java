/*
 * Links the signed-in guest account to the email and password held in its UserInfo, then replaces
 * the stored session with the one the server returns. LoginDataSource.linkGuestUser runs it
 * through executeAuthRequest.
 */
package com.drabenex.gamescommon.login.datasource;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserInfo;
import com.drabenex.tools.api.datasource.APIDataSource;

import org.springframework.http.HttpEntity;

class LinkGuestUserRunnable
    implements APIDataSource.IAuthRequestRunnable<Void>
{
    final LoginDataSource dataSource;
    final UserInfo info;

    LinkGuestUserRunnable(LoginDataSource dataSource, UserInfo info)
    {
        this.dataSource = dataSource;
        this.info = info;
    }

    @Override
    public Void run()
    {
        // The user id is read here, before the next line clears the stored credentials.
        HttpEntity<UserDTO> response = dataSource.httpsCookieLoginClient.linkGuestAccount(dataSource.credentialsManager.getUserId(), info);
        dataSource.cleanCredentials();
        // Passing a null registration id leaves the stored installation id as it was.
        LoginDataSource.storeSession(dataSource, response.getHeaders(), response.getBody(), null);
        return null;
    }
}
