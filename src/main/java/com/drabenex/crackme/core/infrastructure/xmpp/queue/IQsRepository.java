package com.drabenex.crackme.core.infrastructure.xmpp.queue;

import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation.ConversationIQ;

import h.b.b_2;
import h.b.u;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;

/**
 * Pending IQs as stored by IQSender; sent-checks and deletion use the stanza id.
 */
public interface IQsRepository {

    boolean contains(ConversationIQ iq);

    b_2 delete(String stanzaId);

    u<List<IQ>> findAll();

    boolean packetWasSent(String packetId);

    b_2 put(IQ iq);

    void removeConversationIqInProgressFor(String conversationId);

    boolean conversationIqIsInProgressFor(String conversationId);

    boolean conversationRemotePageIqIsInProgressFor(String packetId, long remoteOffset, long remoteSize);
}
