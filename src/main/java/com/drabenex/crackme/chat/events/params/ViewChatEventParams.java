package com.drabenex.crackme.chat.events.params;

/**
 * Tracking values of a chat opened: where from, how many unread messages it had.
 */
public class ViewChatEventParams {

    private final String from;
    private final int unreadMessages;
    private final String conversationType;

    public ViewChatEventParams(String from, int unreadMessages, String conversationType) {
        this.from = from;
        this.unreadMessages = unreadMessages;
        this.conversationType = conversationType;
    }

    public String getFrom() {
        return from;
    }

    public int getUnreadMessages() {
        return unreadMessages;
    }

    public String getConversationType() {
        return conversationType;
    }
}
