/*
 * Connects contact lookups to the XMPP connection. find queues a ContactsIQ through IQSender.
 * start registers the reply provider and the listener, then splits each reply into domain Contact
 * objects that it pushes to the shared contactSubject. Replies that arrive before start has run
 * are not turned into contacts.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.contact;

import android.util.Log;

import com.drabenex.crackme.core.domain.contact.Contact;
import com.drabenex.crackme.core.infrastructure.xmpp.queue.IQSender;

import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.List;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.provider.ProviderManager;

public class SmackContactXmppService implements ContactXmppService {

	private final AbstractXMPPConnection connection;
	private final IQSender sender;
	private final ContactStanzaProcessor processor;
	private final PublishSubject<Contact> contactSubject;

	public SmackContactXmppService(AbstractXMPPConnection connection,
								   IQSender sender, ContactStanzaProcessor processor,
								   PublishSubject<Contact> contactSubject) {
		this.connection = connection;
		this.sender = sender;
		this.processor = processor;
		this.contactSubject = contactSubject;
	}

	@Override
	public void find(String... usersId) {
		sender.queueAndSend(ContactsIQ.forQuery(usersId));
	}

	@Override
	public void start() {
		// ProviderManager registration is global and keyed by element name and namespace, so every
		// userQuery element in that namespace is parsed by ContactIQProvider.
		ProviderManager.addIQProvider(ResultContactIQ.RECEPTION_TAG, ResultContactIQ.EXTENSION, new
                ContactIQProvider());
		// The processor is registered with its own filter, so only ResultContactIQ stanzas reach
		// it.
		connection.addAsyncStanzaListener(processor, processor.getFilter());
		// Each reply becomes a list of domain contacts, which is flattened so that contactSubject
		// gets one contact per onNext; the raw casts only bridge the generic types.
		processor.observe()
				.map(iq -> toContacts(iq))
				.flatMap((io.reactivex.functions.Function) (io.reactivex.functions.Function<List, Observable>) Observable::fromIterable)
				.subscribe((Consumer<Contact>) contact -> {
							Log.d("CONTACTS", "contact is here " + contact);
							contactSubject.onNext(contact);
						}
				);
	}

	private List<Contact> toContacts(ResultContactIQ iq) {
		// A reply with no contacts gives an empty list, so nothing is emitted for it.
		return Stream.of(iq.contacts)
				.map((Function<ResultContactIQ.Contact, Contact>) contact -> toContact(contact))
				.toList();
	}

	private Contact toContact(ResultContactIQ.Contact contact) {
		// Fields are passed by position, so their order must match the domain Contact
		// constructor's parameters.
		return new Contact(contact.userId, contact.userName, contact.socialName, contact.facebookId, contact.photoUrl
						, contact.lastActivity, contact.isFavorite, contact.isBlocked, contact.hasCrackMe, contact
				.showsFacebookPicture);
	}

}
