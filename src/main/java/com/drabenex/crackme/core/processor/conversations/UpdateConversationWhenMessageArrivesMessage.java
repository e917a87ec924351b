/*
 * For each new-message event, on the io scheduler, the message's conversation is loaded and the
 * message is set as its last message. The unread count is recounted from the message repository,
 * then the conversation is stored and an updated-from-new-message event is emitted. Unlike
 * updateConversationLastMessage in UpdateConversationLastMessageFromAck, there is no creation-time
 * comparison, so a message that arrives late still becomes the last one.
 */
package com.drabenex.crackme.core.processor.conversations;

import com.annimon.stream.Optional;
import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.domain.message.factory.MessagesFactory;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * A new message becomes its conversation's last message, and the conversation's unread count is
 * that of its stored messages the user has not read.
 */
public class UpdateConversationWhenMessageArrivesMessage implements Startable {

    private final ConversationRepository conversationRepository;
    private final PublishSubject<ConversationEvent> conversationEvents;
    private final Observable<MessageEvent> messageEvents;

    public UpdateConversationWhenMessageArrivesMessage(ConversationRepository conversationRepository,
                                                       PublishSubject<ConversationEvent> conversationEvents,
                                                       Observable<MessageEvent> messageEvents) {
        this.conversationRepository = conversationRepository;
        this.conversationEvents = conversationEvents;
        this.messageEvents = messageEvents;
    }

    @Override
    public void start() {
        messageEvents.filter(MessageEvent::isFromNewMessage)
                .map(MessageEvent::getMessage)
                .observeOn(Schedulers.io())
                .subscribe(this::update, Throwable::printStackTrace);
    }

    private void update(CrackMessage message) {
        // Taken from MessagesFactory on every call, not held as a field.
        MessageRepository messageRepository = MessagesFactory.provideMessageRepository();
        conversationRepository.find(message.getConversationId()).subscribe(conversation -> {
            // Set without comparing timestamps; whichever new message is handled last wins.
            conversation.setLastMessage(Optional.of(message));
            // The count is read from storage, not incremented. It includes this message only if
            // the message is already stored when the query runs. blockingGet holds the io thread
            // until the count is known.
            conversation.setUnreadMessages(messageRepository.findUnreadMessagesSizeByConversationId(conversation.getId()).blockingGet());
            conversationRepository.put(conversation);
            conversationEvents.onNext(ConversationEvent.buildAsUpdatedFromNewMessage(conversation));
        }, Throwable::printStackTrace);
    }
}
