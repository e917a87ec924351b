/*
 * Watches message events and, for each new message with a sender other than the current user,
 * calls find on the contact XMPP service with that sender. No observeOn is used, so the lookup is
 * started on the thread that emits the event. An error in the stream is printed and ends this
 * subscription.
 */
package com.drabenex.crackme.core.processor.contact;

import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.contact.ContactXmppService;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.Observable;

/**
 * Asks the server again for the contact who wrote a new message, so its last activity is fresh.
 */
public class UpdateContactLastActivityFromNewMessages implements Startable {

    private final Observable<MessageEvent> messageEvents;
    private final ContactXmppService contactXmppService;

    public UpdateContactLastActivityFromNewMessages(Observable<MessageEvent> messageEvents, ContactXmppService contactXmppService) {
        this.messageEvents = messageEvents;
        this.contactXmppService = contactXmppService;
    }

    @Override
    public void start() {
        // The null check before map is needed because RxJava 2 fails the whole stream when a
        // mapper returns null.
        messageEvents.filter(MessageEvent::isFromNewMessage)
                .filter(event -> event.getMessage().getSender() != null)
                .map(event -> event.getMessage().getSender())
                .filter(sender -> sender != null && !Configuration.isMe(sender))
                .subscribe(contactXmppService::find, Throwable::printStackTrace);
    }
}
