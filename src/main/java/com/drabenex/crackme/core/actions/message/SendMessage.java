/*
 * Sends one outgoing message without blocking the caller. On an io scheduler thread it stores the
 * message, publishes a new-message event on the shared subject, then hands the message to the XMPP
 * service, always in that order.
 */
package com.drabenex.crackme.core.actions.message;

import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.domain.message.MessageXmppService;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Stores a new outgoing message, announces it and sends it to the server.
 */
public class SendMessage {

    private final MessageXmppService messageXmppService;
    private final MessageRepository messageRepository;
    private final PublishSubject<MessageEvent> messageEvents;

    public SendMessage(MessageXmppService messageXmppService, MessageRepository messageRepository, PublishSubject<MessageEvent> messageEvents) {
        this.messageXmppService = messageXmppService;
        this.messageRepository = messageRepository;
        this.messageEvents = messageEvents;
    }

    public void execute(CrackMessage message) {
        // The message is stored before its event is published, and both happen before the network
        // send. An exception in any step skips the later steps and is only printed. execute
        // returns at once and never tells the caller about success or failure.
        Completable.fromAction(() -> {
            messageRepository.put(message);
            messageEvents.onNext(MessageEvent.createEventForNewMessage(message));
            messageXmppService.sendMessage(message);
        }).subscribeOn(Schedulers.io()).subscribe(() -> {
        }, Throwable::printStackTrace);
    }
}
