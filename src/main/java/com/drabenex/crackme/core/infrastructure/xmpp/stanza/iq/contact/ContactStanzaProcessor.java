package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.contact;

import com.drabenex.crackme.core.infrastructure.xmpp.queue.IQSender;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.IqStanzaProcessor;

import h.b.j.a_2;
import h.b.o_2;

import org.jivesoftware.smack.filter.StanzaFilter;

/**
 * Passes each contact reply that matches a stored outgoing IQ to observers of observe.
 */
public class ContactStanzaProcessor extends IqStanzaProcessor<ResultContactIQ> {

	private a_2<ResultContactIQ> subject;

	public ContactStanzaProcessor(IQSender sender) {
		super(sender);
		subject = a_2.k();
	}

	@Override
	public StanzaFilter getFilter() {
		// Matches by Java type, so only stanzas built by ContactIQProvider pass.
		return (stanza) -> stanza instanceof ResultContactIQ;
	}

	public o_2<ResultContactIQ> observe() {
		return subject;
	}

	@Override
	protected void handle(ResultContactIQ packet) {
		subject.a(packet);
	}
}
