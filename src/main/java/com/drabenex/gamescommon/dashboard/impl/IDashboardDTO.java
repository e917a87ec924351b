/*
 * Declares getters only, for the parts of one dashboard answer; T is the type of each entry in the
 * games list, the one part left generic.
 */
package com.drabenex.gamescommon.dashboard.impl;

import com.drabenex.gamescommon.datasource.dto.AppConfigDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import java.util.Date;
import java.util.List;

/**
 * What the server's dashboard answer carries for the dashboard screens.
 */
public interface IDashboardDTO<T> {
    List<T> getGames();

    AppConfigDTO getAppConfig();

    List<UserDTO> getSuggestedOpponents();

    Date getLastChatActivity();

    Date getTime();

    int getUnreadConversations();

    String getNotificationId();
}
