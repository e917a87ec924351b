package com.drabenex.crackme.core.domain.conversation.repository;

import com.drabenex.crackme.core.domain.conversation.ConversationState;
import com.drabenex.crackme.core.domain.conversation.RemoteConversationPage;

import h.b.b_2;
import h.b.i_2;

/**
 * Per-conversation state: a draft text and remote pages. findNextRemotePage looks pages up by
 * tracking id, which updateTrackingIdForRemotePage changes.
 */
public interface ConversationStateRepository {

    i_2<ConversationState> find(String conversationId);

    b_2 putDraftForConversation(String draft, String conversationId);

    i_2<String> findDraftByConversationId(String conversationId);

    b_2 addConversationNextRemotePage(RemoteConversationPage remoteConversationPage);

    b_2 updateTrackingIdForRemotePage(RemoteConversationPage remoteConversationPage, String trackingId);

    i_2<RemoteConversationPage> findNextRemotePage(String trackingId);

    b_2 removeRemotePage(String conversationId, String trackingId);

}
