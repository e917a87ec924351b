/*
 * Removes a conversation locally and announces its removal only when the message repository
 * reports zero messages for it. Unlike DeleteConversation, it calls no server-side service.
 */
package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.domain.message.MessageRepository;

import io.reactivex.subjects.PublishSubject;

public class DeleteConversationIfItHasNotAnyMessage {

    private final ConversationRepository conversationRepository;
    private final MessageRepository messageRepository;

    private final PublishSubject<ConversationEvent> conversationEvents;

    public DeleteConversationIfItHasNotAnyMessage(ConversationRepository conversationRepository,
                                                  MessageRepository messageRepository,
                                                  PublishSubject<ConversationEvent> conversationEvents) {
        this.conversationRepository = conversationRepository;
        this.messageRepository = messageRepository;
        this.conversationEvents = conversationEvents;
    }

    /**
     * Fire-and-forget: the subscription is not returned, so callers cannot wait for it or cancel
     * it. A count of 1 or more is filtered out, and then nothing happens.
     */
    public void execute(final String conversationId) {
        messageRepository.size(conversationId)
                .filter(count -> count == 0)
                .subscribe(count -> {
                    // The removal event is published before the local removal, the reverse of the
                    // order DeleteConversation uses.
                    conversationEvents.onNext(ConversationEvent.buildConversationRemoved(conversationId));
                    conversationRepository.remove(conversationId);
                });
    }

}
