package com.drabenex.crackme.core.processor.conversations;

import com.annimon.stream.Optional;
import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * A new message becomes its conversation's last message; one from someone else that the user
 * has not read adds one unread message.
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
        conversationRepository.find(message.getConversationId()).subscribe(conversation -> {
            conversation.setLastMessage(Optional.of(message));
            if (!Configuration.isMe(message.getSender()) && !message.isLocalRead()) {
                conversation.incrementUnread(1);
            }
            conversationRepository.put(conversation);
            conversationEvents.onNext(ConversationEvent.buildAsUpdatedFromNewMessage(conversation));
        }, Throwable::printStackTrace);
    }
}
