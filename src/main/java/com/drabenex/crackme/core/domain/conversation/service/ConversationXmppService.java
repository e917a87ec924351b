/*
 * Declares XMPP operations on conversations, begun through the Startable start call.
 * createConversation completes through a Completable, while retrieval, history and deletion return
 * nothing. The in-progress checks report whether a request is still outstanding, either for a
 * conversation or for a history range given by from and to.
 */
package com.drabenex.crackme.core.domain.conversation.service;

import com.drabenex.crackme.core.domain.conversation.Conversation;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.Completable;

public interface ConversationXmppService extends Startable {

    @Override
    void start();

    Completable createConversation(Conversation conversation);

    void retrieveConversation(String conversationId);

    void retrieveHistory(String conversationId, long from, long to, String trackingId);

    void deleteConversation(String id);

    boolean conversationIqIsInProgressFor(String conversationId);

    boolean conversationRemotePageIqIsInProgressFor(String conversationId, long from, long to);

    void removeConversationIqInProgressFor(String conversationId);

}
