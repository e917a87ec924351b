package com.drabenex.crackme.core.domain.ack;

/**
 * The server's count of unread messages in one conversation.
 */
public class Badge {

    private final String conversationId;
    private final int unread;

    public Badge(String conversationId, int unread) {
        this.conversationId = conversationId;
        this.unread = unread;
    }

    public String getConversationId() {
        return conversationId;
    }

    public int getUnread() {
        return unread;
    }
}
