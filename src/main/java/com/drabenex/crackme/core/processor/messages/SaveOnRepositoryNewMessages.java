package com.drabenex.crackme.core.processor.messages;

import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Stores every new message, received or sent.
 */
public class SaveOnRepositoryNewMessages implements Startable {

    private final Observable<MessageEvent> messageEvents;
    private final MessageRepository messageRepository;

    public SaveOnRepositoryNewMessages(Observable<MessageEvent> messageEvents, MessageRepository messageRepository) {
        this.messageEvents = messageEvents;
        this.messageRepository = messageRepository;
    }

    @Override
    public void start() {
        messageEvents.filter(MessageEvent::isFromNewMessage)
                .observeOn(Schedulers.io())
                .subscribe(event -> {
                    // Only one not stored yet: its sender stores it before announcing it, and a copy
                    // stored again here would undo an ack or a read mark written since.
                    if (messageRepository.find(event.getMessage().getId()).isEmpty().blockingGet()) {
                        messageRepository.put(event.getMessage());
                    }
                }, Throwable::printStackTrace);
    }
}
