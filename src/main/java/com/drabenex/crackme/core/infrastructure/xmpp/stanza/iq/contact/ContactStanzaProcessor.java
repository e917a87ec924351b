/*
 * Publishes each contact reply that matches a stored request to the subscribers of observe. The
 * base class checks and clears the stored request before handle runs.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.contact;

import com.drabenex.crackme.core.infrastructure.xmpp.queue.IQSender;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.IqStanzaProcessor;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import org.jivesoftware.smack.filter.StanzaFilter;

public class ContactStanzaProcessor extends IqStanzaProcessor<ResultContactIQ> {

	private PublishSubject<ResultContactIQ> subject;

	public ContactStanzaProcessor(IQSender sender) {
		super(sender);
		subject = PublishSubject.create();
	}

	@Override
	public StanzaFilter getFilter() {
		// Only a type check; ResultContactIQ objects are built by ContactIQProvider once it is
		// registered.
		return (stanza) -> stanza instanceof ResultContactIQ;
	}

	public Observable<ResultContactIQ> observe() {
		return subject;
	}

	@Override
	protected void handle(ResultContactIQ packet) {
		// Subscribers get only replies that arrive after they subscribe.
		subject.onNext(packet);
	}
}
