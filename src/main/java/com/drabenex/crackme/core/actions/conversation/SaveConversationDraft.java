/*
 * Stores draft text for a conversation through the conversation state repository. execute returns
 * the repository's Completable unchanged, so both the save and its errors follow that Completable.
 * GetConversationDraft reads the value back.
 */
package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.repository.ConversationStateRepository;

import io.reactivex.Completable;

public class SaveConversationDraft {

    private final ConversationStateRepository conversationStateRepository;

    public SaveConversationDraft(ConversationStateRepository conversationStateRepository) {
        this.conversationStateRepository = conversationStateRepository;
    }

    public Completable execute(final String conversationId,
                       final String draft) {
        return conversationStateRepository.putDraftForConversation(conversationId, draft);
    }
}
