/*
 * Loads one conversation by id. When it is found, asks the XMPP contact service to refresh every
 * participant except the current user. An empty result sends no lookup and is passed on as empty.
 */
package com.drabenex.crackme.core.actions.conversation;

import android.util.Log;

import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.domain.contact.Contact;
import com.drabenex.crackme.core.domain.conversation.Conversation;
import com.drabenex.crackme.core.domain.conversation.Participant;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.contact.ContactXmppService;

import com.annimon.stream.Stream;

import io.reactivex.Maybe;

public class GetConversation {

    private final ConversationRepository conversationRepository;
    private final ContactXmppService contactXmppService;

    public GetConversation(final ConversationRepository conversationRepository,
                           final ContactXmppService contactXmppService) {
        this.conversationRepository = conversationRepository;
        this.contactXmppService = contactXmppService;
    }

    /**
     * Called from doOnSuccess, so the lookups go out each time the returned Maybe is subscribed
     * and yields a conversation. The log line is written before any lookup.
     */
    private void requestParticipantContacts(final Conversation conversation) {
        Log.d("CONTACTS", "retrieve contacts async");
        Stream.of(conversation.getParticipants())
                .map(Participant::getContact)
                .filterNot(Configuration::isMe)
                .map(Contact::getId)
                .forEach(contactXmppService::find);
    }

    public Maybe<Conversation> execute(final String conversationId) {
        return conversationRepository.find(conversationId).doOnSuccess(this::requestParticipantContacts);
    }

}
