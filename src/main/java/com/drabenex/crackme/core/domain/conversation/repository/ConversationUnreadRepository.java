/*
 * Declares a store of unread conversation ids: put and remove change it without returning
 * anything, and findAll returns the ids as a Single list.
 */
package com.drabenex.crackme.core.domain.conversation.repository;

import io.reactivex.Single;

import java.util.List;

public interface ConversationUnreadRepository {

    Single<List<String>> findAll();

    void put(String conversationId);

    void remove(String conversationId);

    void close();

}
