/*
 * Turns incoming chat-state stanzas into a stream of Message objects. The connection hands
 * matching stanzas to processPacket, which pushes them into a PublishSubject that getObservable
 * exposes.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.chatstate;

import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.StanzaProcessor;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

public class ChatStateProcessor implements StanzaProcessor {

	public static final String XMPP_EXTENSION_CHAT_STATE = "http://jabber.org/protocol/chatstates";

	/**
	 * A PublishSubject gives each subscriber only the states that arrive after it subscribes.
	 */
	private PublishSubject<Message> subject;

	public ChatStateProcessor() {
		subject = PublishSubject.create();
	}

	@Override
	public StanzaFilter getFilter() {
		return new ChatStateFilter();
	}

	public Observable<Message> getObservable() {
		return subject;
	}

	@Override
	public void processPacket(Stanza packet) {
		// The cast expects the filter to pass only messages; any other stanza with this extension
		// throws ClassCastException here.
		subject.onNext((Message) packet);
	}
}
