package com.drabenex.gamescommon.menu.friends;

import com.drabenex.gamescommon.R;

/**
 * The sections of the friends lists, with the title and the header colour of each.
 */
public enum FriendsPanelSection {
    FRIENDS(R.string.friends_section_friends, R.color.friends_section_friends),
    RECENT_FRIENDS(R.string.friends_section_recent, R.color.friends_section_recent),
    SEARCH_FRIENDS(R.string.friends_section_search, R.color.friends_section_search);

    private final int titleRes;
    private final int colorRes;

    FriendsPanelSection(int titleRes, int colorRes) {
        this.titleRes = titleRes;
        this.colorRes = colorRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
