package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.repository.ConversationStateRepository;

import h.b.b_2;

public class SaveConversationDraft {

    private final ConversationStateRepository conversationStateRepository;

    public SaveConversationDraft(ConversationStateRepository conversationStateRepository) {
        this.conversationStateRepository = conversationStateRepository;
    }

    public b_2 execute(final String conversationId,
                       final String draft) {
        // Stored per conversation id. GetConversationDraft reads it back through
        // findDraftByConversationId.
        return conversationStateRepository.putDraftForConversation(conversationId, draft);
    }
}
