/*
 * Delete-message events are handled on the io scheduler. The message is loaded by the id in the
 * event's EVENT_MESSAGE_ID extra, removed from the repository, and announced with a removed event.
 * When the lookup yields no message, flatMapMaybe emits nothing, so nothing is removed or
 * announced.
 */
package com.drabenex.crackme.core.processor.messages;

import com.drabenex.crackme.core.domain.event.Event;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Removes a message the server reports as deleted and announces its removal.
 */
public class DeleteMessageWhenAnEventArrives implements Startable {

    private final Observable<Event> events;
    private final MessageRepository messageRepository;
    private final PublishSubject<MessageEvent> messageEvents;

    public DeleteMessageWhenAnEventArrives(Observable<Event> events, MessageRepository messageRepository,
                                           PublishSubject<MessageEvent> messageEvents) {
        this.events = events;
        this.messageRepository = messageRepository;
        this.messageEvents = messageEvents;
    }

    @Override
    public void start() {
        events.filter(Event::isFromDeleteMessage)
                .observeOn(Schedulers.io())
                .flatMapMaybe(event -> messageRepository.find(event.getExtra(Event.EVENT_MESSAGE_ID)))
                .subscribe(message -> {
                    // The removed event carries the message as loaded before removal, so listeners
                    // still get its data although it is no longer stored.
                    messageRepository.remove(message.getId());
                    messageEvents.onNext(MessageEvent.createEventForMessageRemoved(message));
                }, Throwable::printStackTrace);
    }
}
