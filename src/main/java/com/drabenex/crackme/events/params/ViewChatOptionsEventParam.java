package com.drabenex.crackme.events.params;

/**
 * Tracking values of the options menu opened.
 */
public class ViewChatOptionsEventParam {

    private final String from;

    public ViewChatOptionsEventParam(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
