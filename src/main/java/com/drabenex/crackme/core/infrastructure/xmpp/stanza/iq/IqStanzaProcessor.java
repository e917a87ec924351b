/*
 * Passes an incoming stanza to handle only when its id matches an IQ that was sent and stored
 * through IQSender. The stored entry is removed before handle runs.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq;

import com.drabenex.crackme.core.infrastructure.xmpp.queue.IQSender;

import org.jivesoftware.smack.packet.Stanza;

public abstract class IqStanzaProcessor<T> implements StanzaProcessor {

	private final IQSender sender;

    public IqStanzaProcessor(IQSender iqSender) {
        sender = iqSender;
    }

	@Override
	public void processPacket(Stanza packet) {
		if (sender.packetWasSent(packet)) {
            sender.removePacket(packet);
			// Unchecked cast: the subclass filter must let through only instances of T.
			handle((T) packet);
		}
	}

	protected abstract void handle(T packet);

}
