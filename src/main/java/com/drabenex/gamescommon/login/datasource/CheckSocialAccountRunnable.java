/*
 * Asks the login server, through loginClient, about a social account for the signed-in user. The
 * request carries the user id read from credentialsManager when run is called and the
 * SocialAccountDTO given at construction, and run returns the server's UserDTO.
 */
package com.drabenex.gamescommon.login.datasource;

import com.drabenex.gamescommon.login.datasource.dto.SocialAccountDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class CheckSocialAccountRunnable implements APIDataSource.IAuthRequestRunnable<UserDTO> {
    final LoginDataSource dataSource;
    final SocialAccountDTO dto;

    CheckSocialAccountRunnable(LoginDataSource dataSource, SocialAccountDTO dto)
    {
        this.dataSource = dataSource;
        this.dto = dto;
    }

    @Override
    public UserDTO run()
    {
        return dataSource.loginClient.checkSocialAccount(dataSource.credentialsManager.getUserId(), dto);
    }
}
