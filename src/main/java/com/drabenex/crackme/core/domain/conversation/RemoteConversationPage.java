/*
 * Holds the bounds of one conversation's history range. The conversation id and both timestamps
 * are fixed at construction, while the tracking id can be replaced later through setTrackingId.
 */
package com.drabenex.crackme.core.domain.conversation;

/**
 * A range of a conversation's history that is still on the server, between two timestamps.
 */
public class RemoteConversationPage {

    private final String conversationId;
    private final long headTimestamp;
    private final long tailTimestamp;
    /**
     * Not final, unlike the other fields, so a page can take a new tracking id after it has been
     * created and passed around.
     */
    private String trackingId;

    public RemoteConversationPage(String conversationId, long headTimestamp, long tailTimestamp, String trackingId) {
        this.conversationId = conversationId;
        this.headTimestamp = headTimestamp;
        this.tailTimestamp = tailTimestamp;
        this.trackingId = trackingId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getHeadTimestamp() {
        return headTimestamp;
    }

    public long getTailTimestamp() {
        return tailTimestamp;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }
}
