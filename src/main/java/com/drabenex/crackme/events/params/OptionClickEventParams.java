/*
 * An immutable holder of three values that the constructor fixes and the getters return unchanged:
 * an action name, a friend flag and a from string.
 */
package com.drabenex.crackme.events.params;

/**
 * Tracking values of an options-menu item chosen.
 */
public class OptionClickEventParams {

    private final String actionName;
    private final boolean friend;
    private final String from;

    public OptionClickEventParams(String actionName, boolean friend, String from) {
        this.actionName = actionName;
        this.friend = friend;
        this.from = from;
    }

    public String getActionName() {
        return actionName;
    }

    public boolean isFriend() {
        return friend;
    }

    public String getFrom() {
        return from;
    }
}
