/*
 * Counts unread conversations as the size of the collection returned by the unread repository. An
 * empty collection gives 0, and every entry counts once, including any repeats the collection
 * holds.
 */
package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.repository.ConversationUnreadRepository;

import io.reactivex.Single;

import java.util.Collection;

public class GetTotalUnreadConversations {

    private final ConversationUnreadRepository conversationUnreadRepository;

    public GetTotalUnreadConversations(final ConversationUnreadRepository conversationUnreadRepository) {
        this.conversationUnreadRepository = conversationUnreadRepository;
    }

    public Single<Integer> execute() {
        return conversationUnreadRepository.findAll().map(Collection::size);
    }

}
