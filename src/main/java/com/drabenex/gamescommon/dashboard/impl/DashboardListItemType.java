/*
 * Integer view-type ids for dashboard list rows; the adapter also stores some of these values
 * directly as list entries.
 */
package com.drabenex.gamescommon.dashboard.impl;

public class DashboardListItemType {

    public final static int TYPE_SECTION_HEADER = 0;
    public static final int UNKNOWN = -1;
    public final static int TYPE_GAME = 1;
    public final static int TYPE_NEW_GAME_BUTTON = 2;
    public final static int TYPE_SUGGESTED = 3;
    public final static int TYPE_SUGGESTED_OPPONENT = 4;
    public final static int TYPE_FACEBOOK_ITEM = 5;
    public final static int TYPE_MORE_FREE_GAMES_ITEM = 6;
    public final static int TYPE_BANNER = 7;

    /**
     * Must exceed the largest type id; with ids 0 to 7 that is 8.
     */
    public static int getViewTypeCount() {
        return 8;
    }
}
