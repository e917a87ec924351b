package com.drabenex.crackme.core.actions.contact;

import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.domain.contact.Contact;
import com.drabenex.crackme.core.domain.contact.ContactRepository;
import com.drabenex.crackme.core.domain.contact.Credentials;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.contact.ContactXmppService;

import io.reactivex.Maybe;
import io.reactivex.subjects.PublishSubject;

/**
 * Resolves a contact by id. For any id other than the current user's, it also asks the server for
 * fresh contact data.
 */
public class GetContact {

    private final PublishSubject<Contact> contacts;
    private final Credentials credentials;
    private final ContactRepository contactRepository;
    private final ContactXmppService contactXmppService;

    public GetContact(
            PublishSubject<Contact> contacts,
            Credentials credentials,
            ContactRepository contactRepository,
            ContactXmppService contactXmppService
    ) {
        this.contacts = contacts;
        this.credentials = credentials;
        this.contactRepository = contactRepository;
        this.contactXmppService = contactXmppService;
    }

    /**
     * The server lookup is sent as soon as this method runs, before the returned value is used;
     * its answer is listened for first (the stream does not replay) and kept for that value.
     * Contacts are matched by calling equals on contactId, so it must not be null.
     */
    private Maybe<Contact> getCachedContact(final String contactId) {
        Maybe<Contact> answer = contacts.filter(contact -> contactId.equals(contact.getId())).firstElement().cache();
        answer.subscribe();
        contactXmppService.find(contactId);
        return answer;
    }

    public Maybe<Contact> execute(final String contactId) {
        // The current user's contact comes from credentials and is put into the repository. No
        // server lookup is made on this path.
        if (Configuration.isMe(contactId)) {
            final Contact contact = credentials.me();
            return contactRepository.put(contact).andThen(Maybe.just(contact));
        } else {
            // getCachedContact is evaluated as an argument, so its server lookup is sent on every
            // call, even when the repository already holds the contact.
            return contactRepository.find(contactId).doOnSuccess(this::requestContact).switchIfEmpty(getCachedContact(contactId));
        }
    }

    private void requestContact(final Contact loadedContact) {
        // The current user's own contact is never requested from the server.
        if (!Configuration.isMe(loadedContact)) {
            contactXmppService.find(loadedContact.getId());
        }
    }

}
