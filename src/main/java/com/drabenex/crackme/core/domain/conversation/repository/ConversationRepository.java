package com.drabenex.crackme.core.domain.conversation.repository;

import com.drabenex.crackme.core.domain.conversation.Conversation;

import h.b.i_2;
import h.b.u;

import java.util.List;

/**
 * Conversation storage looked up by conversation id, or by a user id through findByUserId.
 */
public interface ConversationRepository {

    i_2<Conversation> find(String id);

    i_2<Conversation> findByUserId(String userId);

    u<List<Conversation>> findAll();

    void put(Conversation conversation);

    void put(List<Conversation> conversations);

    void remove(String conversationId);

    void close();

    u<Boolean> exists(String conversationId);

}
