/*
 * Deletes a conversation when the returned Completable is subscribed. It removes the
 * conversation's local messages, then the local conversation record, then the server-side
 * conversation, and finally publishes a conversation-removed event on the shared event subject.
 * Nothing runs at call time, and each new subscription repeats every step.
 */
package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.domain.conversation.service.ConversationXmppService;
import com.drabenex.crackme.core.domain.message.MessageRepository;

import io.reactivex.Completable;
import io.reactivex.subjects.PublishSubject;

public class DeleteConversation {

    private final ConversationRepository conversationRepository;
    private final MessageRepository messageRepository;
    private final ConversationXmppService conversationXmppService;
    private final PublishSubject<ConversationEvent> conversationEvents;

    public DeleteConversation(ConversationRepository conversationRepository, MessageRepository messageRepository,
                              ConversationXmppService conversationXmppService, PublishSubject<ConversationEvent> conversationEvents) {
        this.conversationRepository = conversationRepository;
        this.messageRepository = messageRepository;
        this.conversationXmppService = conversationXmppService;
        this.conversationEvents = conversationEvents;
    }

    public Completable execute(final String conversationId) {
        // Completable.create routes an exception thrown by any step to onError, so a failing step
        // skips the steps after it and no removal event is published.
        return Completable.create(emitter -> {
            messageRepository.deleteAllFor(conversationId);
            conversationRepository.remove(conversationId);
            conversationXmppService.deleteConversation(conversationId);
            // The event is published only after all three deletions have been issued, so
            // subscribers to the event stream learn of the removal last.
            conversationEvents.onNext(ConversationEvent.buildConversationRemoved(conversationId));
            emitter.onComplete();
        });
    }

}
