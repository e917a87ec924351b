package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.repository.ConversationStateRepository;

import h.b.i_2;

public class GetConversationDraft {

    private final ConversationStateRepository conversationStateRepository;

    public GetConversationDraft(ConversationStateRepository conversationStateRepository) {
        this.conversationStateRepository = conversationStateRepository;
    }

    /**
     * Reads the draft stored per conversation id by SaveConversationDraft.
     */
    public i_2<String> execute(final String conversationId) {
        return conversationStateRepository.findDraftByConversationId(conversationId).a(i_2.b(""));
    }
}
