/*
 * Collects conversation fields step by step and builds a Conversation from them. Until set, the
 * type is single, unread is 0 and the id is null.
 */
package com.drabenex.crackme.core.domain.conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationBuilder {

    private String conversationId;
    private String type = Conversation.SINGLE;
    private int unreadMessages;
    /**
     * build passes this list to the Conversation constructor, which copies it, so adding
     * participants after build leaves conversations already built unchanged.
     */
    private final List<Participant> participants = new ArrayList<>();

    public ConversationBuilder conversationId(String conversationId) {
        this.conversationId = conversationId;
        return this;
    }

    public ConversationBuilder participant(Participant participant) {
        participants.add(participant);
        return this;
    }

    public ConversationBuilder single() {
        type = Conversation.SINGLE;
        return this;
    }

    public ConversationBuilder group() {
        type = Conversation.GROUP;
        return this;
    }

    public ConversationBuilder unreadMessages(int unreadMessages) {
        this.unreadMessages = unreadMessages;
        return this;
    }

    public Conversation build() {
        return new Conversation(conversationId, type, participants, unreadMessages);
    }
}
