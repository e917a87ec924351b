/*
 * Attributes naming the screen a new game was opened from, under from_screen, such as FRIEND_TAB.
 */
package com.drabenex.kingdoms.tracking.attribute;

public class NavigationViewNewGameAttributes extends BaseAttributes {

    public enum FromScreen {
        CHANNEL_DETAIL,
        COMMUNITY_RANKING,
        OWNER,
        FRIEND_TAB,
        USER_PROFILE
    }

    public NavigationViewNewGameAttributes(FromScreen fromScreen) {
        attributes.add("from_screen", fromScreen.name());
    }
}
