package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.service.SmackMessageReadService;

import e.c.a.q;

import h.b.i.b_2;
import h.b.j.a_2;

import java.util.List;

public class SetConversationAndMessagesAsRead {

    private final ConversationRepository conversationRepository;
    private final SmackMessageReadService smackMessageReadService;
    private final a_2<ConversationEvent> conversationEvents;
    private final MessageRepository messageRepository;

    public SetConversationAndMessagesAsRead(final ConversationRepository conversationRepository,
                                            final SmackMessageReadService smackMessageReadService,
                                            final a_2<ConversationEvent> conversationEvents,
                                            final MessageRepository messageRepository) {
        this.conversationRepository = conversationRepository;
        this.smackMessageReadService = smackMessageReadService;
        this.conversationEvents = conversationEvents;
        this.messageRepository = messageRepository;
    }

    /**
     * The unread count is cleared and saved before the read event is published.
     * GetUpdateConversationFromMessageEvents treats read events as conversation updates.
     */
    private void setConversationAsRead(String conversationId) {
        conversationRepository.find(conversationId)
                .b(conversation -> {
                    conversation.clearUnreadMessages();
                    conversationRepository.put(conversation);
                    conversationEvents.a(ConversationEvent.buildConversationReadEvent(conversation));
                });
    }

    public void execute(final String conversationId) {
        // setConversationAsRead is called only from the no-argument lambda, and setMessagesAsRead
        // receives the unread message list.
        messageRepository.findUnreadMessagesByConversationId(conversationId)
                .b(b_2.b())
                .a(b_2.b())
                .a(() -> setConversationAsRead(conversationId))
                .b(messages -> setMessagesAsRead(messages, conversationId));
    }

    /**
     * This method does not touch the conversation's unread count; only setConversationAsRead
     * clears it. Each message is marked read, saved, and then reported with its own badge update,
     * so ten unread messages send ten updates.
     */
    private void setMessagesAsRead(List<CrackMessage> unreadMessages, final String conversationId) {
        q.a(unreadMessages).a(unreadMessage -> {
            unreadMessage.updateAsLocalRead();
            messageRepository.put(unreadMessage);
            smackMessageReadService.sendBadgeUpdate(conversationId, unreadMessage.getId());
        });
    }

}
