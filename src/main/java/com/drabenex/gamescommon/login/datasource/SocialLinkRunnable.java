/*
 * Links a social account to the signed-in user on the server and returns the updated UserDTO.
 * keepExisting chooses socialLinkKeep over socialLink, and both take the user id read from
 * credentialsManager when run is called. The caller, LoginDataSource.socialLink, stores the
 * returned user's credentials.
 */
package com.drabenex.gamescommon.login.datasource;

import com.drabenex.gamescommon.login.datasource.dto.SocialAccountDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class SocialLinkRunnable
    implements APIDataSource.IAuthRequestRunnable<UserDTO>
{
    final LoginDataSource dataSource;
    final boolean keepExisting;
    final SocialAccountDTO dto;

    SocialLinkRunnable(LoginDataSource dataSource, boolean keepExisting, SocialAccountDTO dto)
    {
        this.dataSource = dataSource;
        this.keepExisting = keepExisting;
        this.dto = dto;
    }

    @Override
    public UserDTO run()
    {
        UserDTO user;
        if(keepExisting)
            user = dataSource.httpsCookieLoginClient.socialLinkKeep(dataSource.credentialsManager.getUserId(), dto);
        else
            user = dataSource.httpsCookieLoginClient.socialLink(dataSource.credentialsManager.getUserId(), dto);
        return user;
    }
}
