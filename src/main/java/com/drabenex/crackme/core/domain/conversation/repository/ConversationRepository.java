/*
 * Declares storage for conversations. Lookups are reactive, with a Maybe for at most one
 * conversation and a Single for the full list or the existence flag, while put, remove and close
 * return nothing.
 */
package com.drabenex.crackme.core.domain.conversation.repository;

import com.drabenex.crackme.core.domain.conversation.Conversation;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface ConversationRepository {

    Maybe<Conversation> find(String id);

    Maybe<Conversation> findByUserId(String userId);

    Single<List<Conversation>> findAll();

    void put(Conversation conversation);

    void put(List<Conversation> conversations);

    void remove(String conversationId);

    void close();

    Single<Boolean> exists(String conversationId);

}
