/*
 * For each ack or remote-id-update event, on the io scheduler, the message's conversation is
 * loaded, passed through ConversationLastMessageUpdater, and stored back with put. Each message
 * gets its own inner subscription with its own error consumer, so one failing lookup or put is
 * printed without stopping later events. The static updateConversationLastMessage holds the
 * replacement rule: a message becomes the last message unless the current last one was created
 * later.
 */
package com.drabenex.crackme.core.processor.conversations;

import com.annimon.stream.Optional;
import com.drabenex.crackme.core.domain.conversation.Conversation;
import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Keeps a conversation's last message in step with the acks of that message (new id, new state).
 */
public class UpdateConversationLastMessageFromAck implements Startable {

    private final MessageRepository messageRepository;
    private final ConversationRepository conversationRepository;
    private final Observable<MessageEvent> messageEvents;
    private final PublishSubject<ConversationEvent> conversationEvents;

    public UpdateConversationLastMessageFromAck(MessageRepository messageRepository, ConversationRepository conversationRepository,
                                                Observable<MessageEvent> messageEvents, PublishSubject<ConversationEvent> conversationEvents) {
        this.messageRepository = messageRepository;
        this.conversationRepository = conversationRepository;
        this.messageEvents = messageEvents;
        this.conversationEvents = conversationEvents;
    }

    /**
     * Ties count as newer. With a last message at createdAt 1000, a message at 1000 or 1001
     * replaces it and one at 999 does not. When there is no last message, orElse(true) makes any
     * message the last.
     */
    public static void updateConversationLastMessage(CrackMessage message, Conversation conversation) {
        boolean isLast = conversation.getLastMessage()
                .map(last -> last.getCreatedAt() <= message.getCreatedAt())
                .orElse(true);
        if (isLast) {
            conversation.setLastMessage(Optional.of(message));
        }
    }

    @Override
    public void start() {
        // Both event kinds are taken because an id change and a status change are announced as
        // separate events, and each carries the message in its updated form.
        messageEvents.filter(event -> event.isFromAck() || event.isFromRemoteIdUpdate())
                .map(MessageEvent::getMessage)
                .observeOn(Schedulers.io())
                .subscribe(message -> conversationRepository.find(message.getConversationId())
                        .map(conversation -> (Conversation) new ConversationLastMessageUpdater(message).apply(conversation))
                        .subscribe(conversationRepository::put, Throwable::printStackTrace),
                        Throwable::printStackTrace);
    }
}
