/*
 * Holds conversation ids in a concurrent set: put and remove change it, findAll hands out a copy,
 * and close empties it.
 */
package com.drabenex.crackme.core.infrastructure.conversation;

import com.drabenex.crackme.core.domain.conversation.repository.ConversationUnreadRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Single;

/**
 * Ids of the conversations that have unread messages, kept for the session.
 */
public class InMemoryConversationUnreadRepository implements ConversationUnreadRepository {

    /**
     * A concurrent key set, so calls from different threads need no lock; putting the same id
     * twice keeps one entry.
     */
    private final Set<String> unread = ConcurrentHashMap.newKeySet();

    @Override
    public Single<List<String>> findAll() {
        // The copy is made when the Single is subscribed, so it reflects the set at that moment,
        // and later changes don't alter a list already emitted.
        return Single.fromCallable(() -> new ArrayList<>(unread));
    }

    @Override
    public void put(String conversationId) {
        unread.add(conversationId);
    }

    @Override
    public void remove(String conversationId) {
        unread.remove(conversationId);
    }

    @Override
    public void close() {
        unread.clear();
    }
}
