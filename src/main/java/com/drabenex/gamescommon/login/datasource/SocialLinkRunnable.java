package com.drabenex.gamescommon.login.datasource;

import com.drabenex.gamescommon.login.datasource.dto.SocialAccountDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

/**
 * Links a social account to the current user. keepExisting selects socialLinkKeep instead of
 * socialLink.
 */
class SocialLinkRunnable
    implements APIDataSource.IAuthRequestRunnable<UserDTO>
{
    final LoginDataSource dataSource;
    final boolean keepExisting;
    final SocialAccountDTO dto;

    SocialLinkRunnable(LoginDataSource loginDataSource, boolean flag, SocialAccountDTO socialaccountdto)
    {
        dataSource = loginDataSource;
        keepExisting = flag;
        dto = socialaccountdto;
    }

    @Override
    public UserDTO run()
    {
        UserDTO userdto;
        // The user id is read at run time, not when the runnable is built.
        if(keepExisting)
            userdto = dataSource.httpsCookieLoginClient.socialLinkKeep(dataSource.credentialsManager.getUserId(), dto);
        else
            userdto = dataSource.httpsCookieLoginClient.socialLink(dataSource.credentialsManager.getUserId(), dto);
        return userdto;
    }
}
