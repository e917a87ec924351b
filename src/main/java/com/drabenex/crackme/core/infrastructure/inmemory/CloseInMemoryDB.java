/*
 * execute wraps ConversationUnreadRepository.close in a Completable, so the unread store is only
 * cleared when the result is subscribed.
 */
package com.drabenex.crackme.core.infrastructure.inmemory;

import com.drabenex.crackme.core.domain.conversation.repository.ConversationUnreadRepository;
import com.drabenex.crackme.core.infrastructure.CloseDB;

import io.reactivex.Completable;

public class CloseInMemoryDB implements CloseDB {

    private final ConversationUnreadRepository conversationUnreadRepository;

    public CloseInMemoryDB(ConversationUnreadRepository conversationUnreadRepository) {
        this.conversationUnreadRepository = conversationUnreadRepository;
    }

    @Override
    public Completable execute() {
        return Completable.fromAction(conversationUnreadRepository::close);
    }
}
