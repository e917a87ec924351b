package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.repository.ConversationUnreadRepository;

import h.b.u;

import java.util.Collection;

public class GetTotalUnreadConversations {

    private final ConversationUnreadRepository conversationUnreadRepository;

    public GetTotalUnreadConversations(final ConversationUnreadRepository conversationUnreadRepository) {
        this.conversationUnreadRepository = conversationUnreadRepository;
    }

    public u<Integer> execute() {
        // Counts entries, not messages: three conversations with five unread messages each give 3.
        return conversationUnreadRepository.findAll().c(Collection::size);
    }

}
