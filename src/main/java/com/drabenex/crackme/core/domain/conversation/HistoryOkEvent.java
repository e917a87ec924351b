package com.drabenex.crackme.core.domain.conversation;

/**
 * The server finished sending a requested page of a conversation's history.
 */
public class HistoryOkEvent {

    private final String conversationId;
    private final String trackingId;

    public HistoryOkEvent(String conversationId, String trackingId) {
        this.conversationId = conversationId;
        this.trackingId = trackingId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getTrackingId() {
        return trackingId;
    }
}
