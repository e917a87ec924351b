/*
 * Loads all stored conversations and, once they arrive, asks the XMPP contact service to look up
 * the other participant of each one. The list itself reaches the subscriber unchanged, and the
 * lookups are a side effect of each successful load.
 */
package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.domain.conversation.Conversation;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.contact.ContactXmppService;

import com.annimon.stream.Stream;

import io.reactivex.Single;

import java.util.List;

public class GetAllConversations {

    private final ConversationRepository conversationRepository;
    private final ContactXmppService contactXmppService;

    public GetAllConversations(final ConversationRepository conversationRepository,
                               final ContactXmppService contactXmppService) {
        this.conversationRepository = conversationRepository;
        this.contactXmppService = contactXmppService;
    }

    public Single<List<Conversation>> execute() {
        return conversationRepository.findAll()
                .doOnSuccess(this::requestContacts);
    }

    /**
     * Sends one find call per conversation, in list order. An empty list sends none, and two
     * conversations with the same interlocutor send two lookups.
     */
    private void requestContacts(final List<Conversation> conversations) {
        Stream.of(conversations)
                .map(conversation -> getInterlocutorId(conversation))
                .forEach(contactXmppService::find);
    }

    /**
     * The interlocutor is resolved relative to Configuration.getCurrentUser(), so the current user
     * must be set before the result of execute is consumed.
     */
    private String getInterlocutorId(final Conversation conversation) {
        return conversation.getInterlocutor(Configuration.getCurrentUser()).getContactId();
    }
}
