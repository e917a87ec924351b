/*
 * Looks the messages up by id, keeps those of the given conversation, removes them in one
 * repository call, and then emits one removal event for each of them on the subject.
 */
package com.drabenex.crackme.core.actions.message;

import com.annimon.stream.Stream;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.subjects.PublishSubject;

/**
 * Deletes messages of a conversation from this device and announces each one removed, so the open
 * chat drops them from its list.
 */
public class DeleteMessages {

    private final MessageRepository messageRepository;
    private final PublishSubject<MessageEvent> messageEvents;

    public DeleteMessages(MessageRepository messageRepository, PublishSubject<MessageEvent> messageEvents) {
        this.messageRepository = messageRepository;
        this.messageEvents = messageEvents;
    }

    public Completable execute(String conversationId, List<String> messageIds) {
        return messageRepository.findMessagesByIds(messageIds)
                .flatMapCompletable(messages -> Completable.fromAction(() -> {
                    // Ids from other conversations, and ids with no stored message, are dropped
                    // without error. If none are left, remove gets an empty list and no event is
                    // sent.
                    List<CrackMessage> ofConversation = Stream.of(messages).filter(message -> message.belongsTo(conversationId)).toList();
                    messageRepository.remove(Stream.of(ofConversation).map(CrackMessage::getId).toList());
                    // The events follow the removal, so a subscriber reacting to one reads a
                    // repository that no longer holds the message.
                    Stream.of(ofConversation).forEach(message -> messageEvents.onNext(MessageEvent.createEventForMessageRemoved(message)));
                }));
    }
}
