/*
 * Storage contract for IQs awaiting replies, keyed by stanza id, with extra queries about
 * conversation IQs that are still in progress. put and delete return Completable so that callers
 * choose the scheduler, and findAll returns every stored IQ at once.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.queue;

import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.ConversationIQ;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;

public interface IQsRepository {

    boolean contains(ConversationIQ iq);

    Completable delete(String stanzaId);

    Single<List<IQ>> findAll();

    boolean packetWasSent(String packetId);

    Completable put(IQ iq);

    void removeConversationIqInProgressFor(String conversationId);

    boolean conversationIqIsInProgressFor(String conversationId);

    boolean conversationRemotePageIqIsInProgressFor(String packetId, long remoteOffset, long remoteSize);
}
