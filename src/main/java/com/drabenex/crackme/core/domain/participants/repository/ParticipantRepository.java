/*
 * Stores participants under a conversation id, removes them per conversation, and loads them back
 * as a Single list.
 */
package com.drabenex.crackme.core.domain.participants.repository;

import com.drabenex.crackme.core.domain.conversation.Participant;

import java.util.List;

import io.reactivex.Single;

public interface ParticipantRepository {

    void put(String conversationId, List<Participant> participants);

    void removeFor(String conversationId);

    Single<List<Participant>> findForConversationId(String conversationId);
}
