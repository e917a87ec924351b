package com.drabenex.crackme.core.domain.conversation;

/**
 * What the device keeps about a conversation beyond its messages: the unsent draft.
 */
public class ConversationState {

    private final String conversationId;
    private final String draft;

    public ConversationState(String conversationId, String draft) {
        this.conversationId = conversationId;
        this.draft = draft;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getDraft() {
        return draft;
    }
}
