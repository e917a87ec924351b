/*
 * For each ack event, the message's conversation id is taken and, on the io scheduler, the
 * conversation is loaded. Its unread messages are then counted in the message repository. Only a
 * changed count is written back and stored. A count that reaches zero also emits a
 * conversation-read event. The message repository comes from MessagesFactory when start runs, not
 * from the constructor.
 */
package com.drabenex.crackme.core.processor.conversations;

import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.domain.message.factory.MessagesFactory;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Recounts a conversation's unread messages when a message of it is acknowledged, and announces
 * the conversation as read when none is left.
 */
public class UpdateConversationUnreadFromNewAck implements Startable {

    private final ConversationRepository conversationRepository;
    private final PublishSubject<ConversationEvent> conversationEvents;
    private final Observable<MessageEvent> messageEvents;

    public UpdateConversationUnreadFromNewAck(ConversationRepository conversationRepository,
                                              PublishSubject<ConversationEvent> conversationEvents,
                                              Observable<MessageEvent> messageEvents) {
        this.conversationRepository = conversationRepository;
        this.conversationEvents = conversationEvents;
        this.messageEvents = messageEvents;
    }

    @Override
    public void start() {
        // Fetched once per start call and reused by every ack handled afterwards.
        MessageRepository messageRepository = MessagesFactory.provideMessageRepository();
        messageEvents.filter(MessageEvent::isFromAck)
                .map(event -> event.getMessage().getConversationId())
                .observeOn(Schedulers.io())
                .subscribe(conversationId -> conversationRepository.find(conversationId).subscribe(conversation -> {
                    // blockingGet waits on the io thread inside the lookup callback.
                    // UpdateMessageWhenAckArrives stores the acked message before it emits the ack
                    // event, so the count already reflects the message's new status.
                    int unread = messageRepository.findUnreadMessagesSizeByConversationId(conversationId).blockingGet();
                    // With a stored 3 and a counted 0, the count is set to 0, stored, and a read
                    // event is sent. With a stored 0 and a counted 0, nothing is written or
                    // emitted, so repeated acks announce a read conversation only once.
                    if (unread != conversation.getUnreadMessages()) {
                        conversation.setUnreadMessages(unread);
                        conversationRepository.put(conversation);
                        if (unread == 0) {
                            conversationEvents.onNext(ConversationEvent.buildConversationReadEvent(conversation));
                        }
                    }
                }, Throwable::printStackTrace), Throwable::printStackTrace);
    }
}
