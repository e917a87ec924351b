/*
 * Narrows the message-event stream to acknowledgement events and unwraps each one to its
 * CrackMessage. Events of other kinds are dropped, and the stream lasts as long as its source.
 */
package com.drabenex.crackme.core.actions.message;

import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageEvent;

import io.reactivex.Observable;

/**
 * Events of messages the server acknowledged.
 */
public class GetMessageUpdateFromAck {

    private final Observable<MessageEvent> messageEvents;

    public GetMessageUpdateFromAck(Observable<MessageEvent> messageEvents) {
        this.messageEvents = messageEvents;
    }

    public Observable<CrackMessage> execute() {
        return messageEvents.filter(MessageEvent::isFromAck).map(MessageEvent::getMessage);
    }
}
