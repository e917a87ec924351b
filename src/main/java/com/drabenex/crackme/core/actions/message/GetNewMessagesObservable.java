/*
 * Narrows the shared stream of message events to just the messages carried by new-message events,
 * so subscribers get each new message, sent or received, and no other kind of event.
 */
package com.drabenex.crackme.core.actions.message;

import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageEvent;

import io.reactivex.Observable;

/**
 * Events of new messages, sent or received.
 */
public class GetNewMessagesObservable {

    private final Observable<MessageEvent> messageEvents;

    public GetNewMessagesObservable(Observable<MessageEvent> messageEvents) {
        this.messageEvents = messageEvents;
    }

    public Observable<CrackMessage> execute() {
        return messageEvents.filter(MessageEvent::isFromNewMessage).map(MessageEvent::getMessage);
    }
}
