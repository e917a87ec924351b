package com.drabenex.crackme.core.domain.conversation.repository;

import h.b.u;

import java.util.List;

/**
 * Holds conversation ids only, not Conversation objects.
 */
public interface ConversationUnreadRepository {

    u<List<String>> findAll();

    void put(String conversationId);

    void remove(String conversationId);

    void close();

}
