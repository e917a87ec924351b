/*
 * Looks up the stored conversation with a given user and yields its unread message count. When no
 * such conversation exists, the Maybe completes empty rather than yielding 0, so callers must
 * treat empty as meaning there is no conversation.
 */
package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.Conversation;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;

import io.reactivex.Maybe;

public class GetUnreadMessagesInConversationWithInterlocutor {

    private final ConversationRepository conversationRepository;

    public GetUnreadMessagesInConversationWithInterlocutor(final ConversationRepository
                                                                   conversationRepository) {
        this.conversationRepository = conversationRepository;
    }

    public Maybe<Integer> execute(final String interlocutorId) {
        return conversationRepository
                .findByUserId(interlocutorId)
                .map(Conversation::getUnreadMessages);
    }
}
