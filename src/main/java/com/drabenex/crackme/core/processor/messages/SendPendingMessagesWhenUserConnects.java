/*
 * Authenticated or reconnected connection events trigger, on the io scheduler, a query for pending
 * messages. Text messages, and media messages whose first attachment has a remote path, are passed
 * to MessageXmppService.sendMessage in list order. The others are not sent here.
 */
package com.drabenex.crackme.core.processor.messages;

import com.annimon.stream.Stream;
import com.drabenex.crackme.core.actions.connection.event.ConnectionEvent;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.domain.message.MessageXmppService;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends again, on every sign-in, the messages that could not be sent. Media messages go only
 * once their file is uploaded.
 */
public class SendPendingMessagesWhenUserConnects implements Startable {

    private final Observable<ConnectionEvent> connectionEvents;
    private final MessageRepository messageRepository;
    private final MessageXmppService messageXmppService;

    public SendPendingMessagesWhenUserConnects(Observable<ConnectionEvent> connectionEvents, MessageRepository messageRepository,
                                               MessageXmppService messageXmppService) {
        this.connectionEvents = connectionEvents;
        this.messageRepository = messageRepository;
        this.messageXmppService = messageXmppService;
    }

    @Override
    public void start() {
        // Both kinds are taken, so a reconnect without a fresh sign-in also sends the pending
        // list.
        connectionEvents.filter(event -> event.isAuthenticated() || event.isReconnected())
                .observeOn(Schedulers.io())
                .flatMapMaybe(event -> messageRepository.findPendingMessages())
                .subscribe(messages -> Stream.of(messages).filter(this::isReadyToSend).forEach(messageXmppService::sendMessage),
                        Throwable::printStackTrace);
    }

    private boolean isReadyToSend(CrackMessage message) {
        // A text message gives true. A media message whose attachment has a null remote path gives
        // false, and so does one with no attachment, through orElse(false).
        return message.isText() || message.getFirstAttachment().map(attachment -> attachment.getRemotePath() != null).orElse(false);
    }
}
