package com.drabenex.crackme.core.infrastructure.xmpp.stanza.chatstate;

import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.StanzaProcessor;

import h.b.j.a_2;
import h.b.o_2;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

/**
 * Passes each stanza with a chat-state extension, as a Message, to observers of getObservable.
 */
public class ChatStateProcessor implements StanzaProcessor {

	/**
	 * Stanzas are matched by this extension namespace.
	 */
	public static final String XMPP_EXTENSION_CHAT_STATE = "http://jabber.org/protocol/chatstates";

	private a_2<Message> subject;

	public ChatStateProcessor() {
		subject = a_2.k();
	}

	@Override
	public StanzaFilter getFilter() {
		return new ChatStateFilter();
	}

	public o_2<Message> getObservable() {
		return subject;
	}

	@Override
	public void processPacket(Stanza packet) {
		subject.a((Message) packet);
	}
}
