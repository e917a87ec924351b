/*
 * Filters the message-event stream by isFromRemoteIdUpdate and passes on the whole MessageEvent,
 * while GetMessageUpdateFromAck maps each event to its message.
 */
package com.drabenex.crackme.core.actions.message;

import com.drabenex.crackme.core.domain.message.MessageEvent;

import io.reactivex.Observable;

/**
 * Events of messages whose id the server replaced.
 */
public class GetMessageRemoteIdUpdate {

    private final Observable<MessageEvent> messageEvents;

    public GetMessageRemoteIdUpdate(Observable<MessageEvent> messageEvents) {
        this.messageEvents = messageEvents;
    }

    public Observable<MessageEvent> execute() {
        return messageEvents.filter(MessageEvent::isFromRemoteIdUpdate);
    }
}
