package com.drabenex.crackme.core.processor.conversations;

import com.drabenex.crackme.core.domain.conversation.Conversation;
import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.domain.conversation.service.ConversationXmppService;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.utils.Startable;

import e.c.a.p;

import h.b.d.e_2;
import h.b.d.h_2;
import h.b.i.b_2;
import h.b.j.a_2;
import h.b.o_2;
import h.b.u;

public class FindLastMessageAndSaveInRepositoryWhenNewConversationComes implements Startable {

    private final ConversationRepository conversationRepository;
    private final o_2<ConversationEvent> conversationEvents;
    private final MessageRepository messageRepository;
    private a_2<ConversationEvent> conversationUpdates;
    private ConversationXmppService conversationXmppService;

    public FindLastMessageAndSaveInRepositoryWhenNewConversationComes(ConversationRepository conversationRepository,
                                                                      o_2<ConversationEvent> conversationEvents,
                                                                      MessageRepository messageRepository,
                                                                      a_2<ConversationEvent> conversationUpdates,
                                                                      ConversationXmppService conversationXmppService) {
        this.conversationRepository = conversationRepository;
        this.conversationEvents = conversationEvents;
        this.messageRepository = messageRepository;
        this.conversationUpdates = conversationUpdates;
        this.conversationXmppService = conversationXmppService;
    }

    @Override
    public void start() {
        conversationEvents
                .b(b_2.b())
                .a((h_2<ConversationEvent>) ConversationEvent::isNewConversation)
                .f(ConversationEvent::getConversation)
                .a((h_2<p>) p::c)
                .f(p::b)
                .b((e_2<Conversation>) this::saveLastMessageAndUnread)
        ;
    }

    private void saveLastMessageAndUnread(final Conversation conversation) {

        u<Long> size = messageRepository.size(conversation.getId());

        size
                .a((h_2<Long>) l -> l > 0)
                .b(b_2.b())
                .b(l -> {
                    messageRepository.findLastByConversationId(conversation.getId())
                            .b(lastMessage -> {
                                conversation.setLastMessage(p.b(lastMessage));
                                return messageRepository.findUnreadMessagesSizeByConversationId(conversation.getId());
                            })
                            .b(b_2.b())
                            .b(unread -> {
                                conversation.incrementUnread(unread);
                                saveConversation(conversation);
                            });
                });

        size
                .a((h_2<Long>) l -> l == 0L)
                .b(b_2.b())
                .b(l -> {
                    saveConversation(conversation);
                });
    }

    private void saveConversation(Conversation conversation) {
        conversationRepository.put(conversation);
        conversationXmppService.removeConversationIqInProgressFor(conversation.getRemoteId());
        conversationUpdates.a(ConversationEvent.buildAsUpdatedFromNewMessage(conversation));
    }
}
