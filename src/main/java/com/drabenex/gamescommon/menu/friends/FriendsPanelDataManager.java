package com.drabenex.gamescommon.menu.friends;

import android.content.Context;

/**
 * Holds the friends panel's data between its openings, for the chat data source.
 */
public class FriendsPanelDataManager {

    protected Context context;
}
