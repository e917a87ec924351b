/*
 * Declares asynchronous storage for per-conversation state, drafts and pending remote history
 * pages, with every operation returning an RxJava Maybe or Completable. Lookup and removal of
 * remote pages are keyed by tracking id, which updateTrackingIdForRemotePage attaches to a page
 * that addConversationNextRemotePage stored.
 */
package com.drabenex.crackme.core.domain.conversation.repository;

import com.drabenex.crackme.core.domain.conversation.ConversationState;
import com.drabenex.crackme.core.domain.conversation.RemoteConversationPage;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface ConversationStateRepository {

    Maybe<ConversationState> find(String conversationId);

    Completable putDraftForConversation(String draft, String conversationId);

    Maybe<String> findDraftByConversationId(String conversationId);

    Completable addConversationNextRemotePage(RemoteConversationPage remoteConversationPage);

    Completable updateTrackingIdForRemotePage(RemoteConversationPage remoteConversationPage, String trackingId);

    Maybe<RemoteConversationPage> findNextRemotePage(String trackingId);

    Completable removeRemotePage(String conversationId, String trackingId);

}
