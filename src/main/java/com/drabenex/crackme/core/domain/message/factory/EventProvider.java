package com.drabenex.crackme.core.domain.message.factory;

import com.drabenex.crackme.core.domain.event.Event;

import io.reactivex.subjects.PublishSubject;

/**
 * Server events (deleted conversations and messages) read from incoming messages.
 */
public class EventProvider {

    private static final PublishSubject<Event> eventPublishSubject = PublishSubject.create();

    public static PublishSubject<Event> provideEventPublishSubject() {
        return eventPublishSubject;
    }
}
