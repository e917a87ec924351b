/*
 * Returns the conversation with a given contact, creating it on the server when none is stored
 * locally. A stored conversation is returned directly, after its other participants' contacts are
 * requested from the server. Otherwise, a new single conversation holding the contact and the
 * current user is built, the contact is stored, and a create request is sent. The result is then
 * the first new-conversation event naming both users. Because execute ends in toSingle, it errors
 * if the create request fails or the event stream completes before such an event arrives.
 */
package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.actions.contact.GetContact;
import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.domain.contact.Contact;
import com.drabenex.crackme.core.domain.contact.ContactRepository;
import com.drabenex.crackme.core.domain.conversation.Conversation;
import com.drabenex.crackme.core.domain.conversation.ConversationBuilder;
import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.Participant;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.domain.conversation.service.ConversationXmppService;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.contact.ContactXmppService;
import com.drabenex.crackme.core.utils.StringUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collections;

public class GetConversationOrCreateWith {

    private final ConversationRepository conversationRepository;
    private final Observable<ConversationEvent> conversationEvents;
    private final ConversationXmppService conversationXmppService;
    private final GetContact getContact;
    private final ContactRepository contactRepository;
    private final ContactXmppService contactXmppService;

    public GetConversationOrCreateWith(final ConversationRepository conversationRepository,
                                       final Observable<ConversationEvent> conversationEvents,
                                       final ConversationXmppService conversationXmppService,
                                       final GetContact getContact,
                                       final ContactRepository contactRepository,
                                       final ContactXmppService contactXmppService) {
        this.conversationRepository = conversationRepository;
        this.conversationEvents = conversationEvents;
        this.conversationXmppService = conversationXmppService;
        this.getContact = getContact;
        this.contactRepository = contactRepository;
        this.contactXmppService = contactXmppService;
    }

    /**
     * The switchIfEmpty argument is evaluated eagerly, so getOrCreateConversation, and with it
     * createSingleConversation, is called on every execute. The new conversation id and the
     * current user are fixed at that moment, but the create request is sent only if the stored
     * lookup is empty.
     */
    public Single<Conversation> execute(final Contact contact) {
        return conversationRepository.findByUserId(contact.getId())
                .doOnSuccess(this::requestParticipantContacts)
                .switchIfEmpty(getOrCreateConversation(contact))
                .toSingle();
    }

    /**
     * Refreshes participants the same way GetConversation does: every participant except the local
     * user is looked up by id.
     */
    private void requestParticipantContacts(final Conversation conversation) {
        Stream.of(conversation.getParticipants())
                .map(Participant::getContact)
                .filterNot(Configuration::isMe)
                .map(Contact::getId)
                .forEach(contactXmppService::find);
    }

    // Creates the conversation remotely and waits for the matching new-conversation event
    private Maybe<Conversation> getOrCreateConversation(final Contact contact) {
        // The create request is sent with a freshly built conversation. The reply is recognised
        // only through a new-conversation event involving both the current user and this contact,
        // listened for before the request goes (the stream does not replay).
        return conversationEvents
                .filter(conversationEvent -> isNewConversationWith(Configuration.getCurrentUser(), contact.getId(), conversationEvent))
                .map(ConversationEvent::getConversation)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .mergeWith(createSingleConversation(contact)
                        .subscribeOn(Schedulers.io())
                        .flatMapCompletable(conversationXmppService::createConversation))
                .firstElement();
    }

    /**
     * Returns true only for a new-conversation event whose conversation is present and contains
     * both ids. An event without a conversation yields false through orElse, so it never matches.
     */
    private boolean isNewConversationWith(final String userId, final String interlocutorId, final ConversationEvent conversationEvent) {
        return conversationEvent.isNewConversation() && conversationEvent.getConversation().map(conversation -> conversation.containsUser(interlocutorId) && conversation.containsUser(userId)).orElse(false);
    }

    /**
     * Builds a single conversation with a fresh UUID as its id and the contact as a participant.
     * The contact is stored first, then the current user is resolved through GetContact and added
     * as another participant.
     */
    Single<Conversation> createSingleConversation(final Contact contact) {
        ConversationBuilder builder = new ConversationBuilder()
                .conversationId(String.valueOf(StringUtils.nextUUID()))
                .participant(Participant.fromSingle(contact))
                .single();
        // andThen subscribes to the rest only after contactRepository.put completes. The
        // one-element Observable runs GetContact for the current user, and reduce adds the
        // resulting participant to the builder that already holds the contact. If GetContact
        // yields nothing, reduce emits the seed builder unchanged, so the built conversation holds
        // only the contact.
        return contactRepository.put(contact).andThen(Observable.fromIterable(Collections.singletonList(Configuration.getCurrentUser())).flatMapMaybe(getContact::execute).map(Participant::fromSingle).reduce(builder, ConversationBuilder::participant).map(ConversationBuilder::build));
    }
}
