/*
 * Message and normal stanzas that carry the ack extension are handled on the io scheduler. The
 * stored message is found by the ack's tracking id, or else by its message id. If the server id
 * differs, the message is moved to that id and a remote-id-update event is sent. Its status is
 * then set from the ack, it is stored, and an ack event is sent. A changed id therefore yields two
 * events in that order, and UpdateConversationLastMessageFromAck listens to both.
 */
package com.drabenex.crackme.core.processor.messages;

import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.StanzaEvent;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.AckPacketExtensionElement;
import com.drabenex.crackme.core.utils.Startable;

import org.jivesoftware.smack.packet.Message;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Applies the server's acks to the stored messages: the id the server keeps a message under,
 * then its delivered, read or failed state.
 */
public class UpdateMessageWhenAckArrives implements Startable {

    private final Observable<StanzaEvent> stanzaEvents;
    private final MessageRepository messageRepository;
    private final PublishSubject<MessageEvent> messageEvents;

    public UpdateMessageWhenAckArrives(Observable<StanzaEvent> stanzaEvents, MessageRepository messageRepository,
                                       PublishSubject<MessageEvent> messageEvents) {
        this.stanzaEvents = stanzaEvents;
        this.messageRepository = messageRepository;
        this.messageEvents = messageEvents;
    }

    @Override
    public void start() {
        // The extension is looked up twice; the filter before map keeps map from returning null,
        // which RxJava 2 would reject.
        stanzaEvents.filter(event -> event.isMessage() || event.isNormal())
                .map(event -> (Message) event.getStanza())
                .filter(message -> message.getExtension(AckPacketExtensionElement.ELEMENT, AckPacketExtensionElement.NAMESPACE) != null)
                .map(message -> (AckPacketExtensionElement) message.getExtension(AckPacketExtensionElement.ELEMENT, AckPacketExtensionElement.NAMESPACE))
                .observeOn(Schedulers.io())
                .subscribe(this::apply, Throwable::printStackTrace);
    }

    private void apply(AckPacketExtensionElement ack) {
        // The tracking id is the id the message was stored under locally; without one, the message
        // id is used. With tracking id "t1" and message id "m9", the lookup uses "t1" and the
        // message is then moved to "m9".
        String localId = ack.getTrackingId() != null ? ack.getTrackingId() : ack.getMessageId();
        CrackMessage message = messageRepository.find(localId).blockingGet();
        // blockingGet on an empty Maybe returns null, so an ack for a message not stored is
        // dropped without any event.
        if (message == null) {
            return;
        }
        // Removing under the old id before updateId and put keeps the message from being stored
        // under both ids.
        if (ack.getMessageId() != null && !ack.getMessageId().equals(message.getId())) {
            messageRepository.remove(message.getId());
            message.updateId(ack.getMessageId());
            messageRepository.put(message);
            // The old local id goes with the event, so listeners can match the entry they still
            // hold under it.
            messageEvents.onNext(MessageEvent.createEventForRemoteIdUpdate(message, localId));
        }
        // One timestamp serves whichever status below is set.
        long now = System.currentTimeMillis();
        // Precedence is error, then read, then delivered. An ack with both read and delivered
        // entries sets READ. An ack with none of them leaves the status as it was, but the message
        // is still stored and an ack event is still sent.
        if (!ack.getErrors().isEmpty()) {
            message.updateStatus(CrackMessage.STATUS_ERROR, now);
        } else if (!ack.getRead().isEmpty()) {
            message.updateStatus(CrackMessage.STATUS_READ, now);
        } else if (ack.getDelivered() != null || !ack.getReceived().isEmpty()) {
            message.updateStatus(CrackMessage.STATUS_DELIVERED, now);
        }
        messageRepository.put(message);
        messageEvents.onNext(MessageEvent.createEventForAck(message));
    }
}
