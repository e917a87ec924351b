package com.drabenex.gamescommon.menu.friends.item;

/**
 * The kinds of rows of the friends lists. The ordinal is the adapter's view type.
 */
public enum FriendsPanelItemType {
    SECTION, USER, CHAT, MESSAGE, SEARCH
}
