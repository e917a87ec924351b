/*
 * Marks a conversation as read in two stages. First, on the io scheduler, each unread message of
 * the conversation is flagged as locally read, saved, and reported to the server as a badge
 * update. Then, once that lookup ends, the conversation's unread state is cleared, the
 * conversation is saved, and a conversation-read event is published. execute returns nothing, so
 * callers cannot wait for either stage.
 */
package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.service.SmackMessageReadService;

import com.annimon.stream.Stream;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class SetConversationAndMessagesAsRead {

    private final ConversationRepository conversationRepository;
    private final SmackMessageReadService smackMessageReadService;
    private final PublishSubject<ConversationEvent> conversationEvents;
    private final MessageRepository messageRepository;

    public SetConversationAndMessagesAsRead(final ConversationRepository conversationRepository,
                                            final SmackMessageReadService smackMessageReadService,
                                            final PublishSubject<ConversationEvent> conversationEvents,
                                            final MessageRepository messageRepository) {
        this.conversationRepository = conversationRepository;
        this.smackMessageReadService = smackMessageReadService;
        this.conversationEvents = conversationEvents;
        this.messageRepository = messageRepository;
    }

    /**
     * Runs from doFinally, so it happens whether the unread-message lookup succeeded, failed or
     * was disposed. A conversation that is not stored leaves nothing to update and publishes no
     * event.
     */
    private void setConversationAsRead(String conversationId) {
        conversationRepository.find(conversationId)
                .subscribe(conversation -> {
                    conversation.clearUnreadMessages();
                    conversationRepository.put(conversation);
                    // The event carries the conversation after its unread state was cleared and
                    // saved, so listeners see it already read.
                    conversationEvents.onNext(ConversationEvent.buildConversationReadEvent(conversation));
                });
    }

    public void execute(final String conversationId) {
        // Both subscription and observation use the io scheduler, so the per-message work and the
        // later conversation update run off the caller's thread.
        messageRepository.findUnreadMessagesByConversationId(conversationId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doFinally(() -> setConversationAsRead(conversationId))
                .subscribe(messages -> setMessagesAsRead(messages, conversationId));
    }

    /**
     * For each message, in list order: set the local read flag, save the message, then send a
     * badge update with that message's id. An empty list sends no badge updates, but the
     * conversation is still marked read afterwards.
     */
    private void setMessagesAsRead(List<CrackMessage> unreadMessages, final String conversationId) {
        Stream.of(unreadMessages).forEach(unreadMessage -> {
            unreadMessage.updateAsLocalRead();
            messageRepository.put(unreadMessage);
            smackMessageReadService.sendBadgeUpdate(conversationId, unreadMessage.getId());
        });
    }

}
