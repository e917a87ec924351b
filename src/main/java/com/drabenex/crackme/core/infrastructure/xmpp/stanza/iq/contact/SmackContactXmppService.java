package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.contact;

import android.util.Log;

import com.drabenex.crackme.core.domain.contact.Contact;
import com.drabenex.crackme.core.infrastructure.xmpp.queue.IQSender;

import e.c.a.a.d_2;
import e.c.a.q;

import h.b.d.e_2;
import h.b.d.f_2;
import h.b.j.a_2;
import h.b.o_2;

import java.util.List;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.provider.ProviderManager;

/**
 * Sends contact queries and passes each contact of every reply, one at a time, to contactSubject.
 */
public class SmackContactXmppService implements ContactXmppService {

	private final AbstractXMPPConnection connection;
	private final IQSender sender;
	private final ContactStanzaProcessor processor;
	private final a_2<Contact> contactSubject;

	public SmackContactXmppService(AbstractXMPPConnection connection,
								   IQSender sender, ContactStanzaProcessor processor,
								   a_2<Contact> contactSubject) {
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
		// Without this provider replies would not be parsed as ResultContactIQ, and the
		// processor's type filter would never match.
		ProviderManager.addIQProvider(ResultContactIQ.RECEPTION_TAG, ResultContactIQ.EXTENSION, new
                ContactIQProvider());
		// Each call to start adds another listener and subscription, so every contact would be
		// emitted once per call.
		connection.addAsyncStanzaListener(processor, processor.getFilter());
		// Each reply becomes a list of domain contacts, and the last step hands them to
		// contactSubject one by one.
		processor.observe()
				.f(iq -> toContacts(iq))
				.b((f_2) (f_2<List, o_2>) o_2::a)
				.b((e_2<Contact>) contact -> {
							Log.d("CONTACTS", "contact is here " + contact);
							contactSubject.a(contact);
						}
				);
	}

	/**
	 * Maps field by field; a reply with no user elements gives an empty list.
	 */
	private List<Contact> toContacts(ResultContactIQ iq) {
		return q.a(iq.contacts)
				.c((d_2<ResultContactIQ.Contact, Contact>) contact -> toContact(contact))
				.g();
	}

	private Contact toContact(ResultContactIQ.Contact contact) {
		return new Contact(contact.userId, contact.userName, contact.socialName, contact.facebookId, contact.photoUrl
						, contact.lastActivity, contact.isFavorite, contact.isBlocked, contact.hasCrackMe, contact
				.showsFacebookPicture);
	}

}
