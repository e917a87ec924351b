package com.drabenex.gamescommon.dashboard.impl;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.widget.adapter.ListItem;

/**
 * A suggested opponent's row in the dashboard list: the user, in the SUGGESTED_OPPONENTS section.
 */
public class ListSuggestedOpponent extends ListItem<UserDTO> {

    public ListSuggestedOpponent(UserDTO user) {
        super(user, IGameSectionType.SUGGESTED_OPPONENTS);
    }
}
