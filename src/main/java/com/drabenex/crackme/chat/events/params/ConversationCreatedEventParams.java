/*
 * Holds a new conversation's id and its from value as final strings, which the getters return
 * unchanged; null is kept as given.
 */
package com.drabenex.crackme.chat.events.params;

/**
 * Tracking values of a new conversation.
 */
public class ConversationCreatedEventParams {

    private final String conversationId;
    private final String from;

    public ConversationCreatedEventParams(String conversationId, String from) {
        this.conversationId = conversationId;
        this.from = from;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getFrom() {
        return from;
    }
}
