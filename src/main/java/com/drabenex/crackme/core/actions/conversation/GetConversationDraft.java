/*
 * Reads the saved draft text for a conversation and substitutes an empty string when none is
 * stored, so the returned Maybe yields a value unless the lookup itself errors.
 */
package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.repository.ConversationStateRepository;

import io.reactivex.Maybe;

public class GetConversationDraft {

    private final ConversationStateRepository conversationStateRepository;

    public GetConversationDraft(ConversationStateRepository conversationStateRepository) {
        this.conversationStateRepository = conversationStateRepository;
    }

    public Maybe<String> execute(final String conversationId) {
        return conversationStateRepository.findDraftByConversationId(conversationId).switchIfEmpty(Maybe.just(""));
    }
}
