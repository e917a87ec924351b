package com.drabenex.crackme.core.processor.conversations;

import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.domain.conversation.service.ConversationXmppService;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.utils.Startable;

import h.b.d.e_2;
import h.b.d.h_2;
import h.b.i.b_2;
import h.b.o_2;

public class RetrieveConversationWhenMessageIsOrphan implements Startable {

    private final o_2<MessageEvent> messageEvents;
    private final ConversationRepository conversationRepository;
    private final ConversationXmppService conversationXmppService;

    public RetrieveConversationWhenMessageIsOrphan(o_2<MessageEvent> messageEvents,
                                                   ConversationRepository conversationRepository,
                                                   ConversationXmppService conversationXmppService) {
        this.messageEvents = messageEvents;
        this.conversationRepository = conversationRepository;
        this.conversationXmppService = conversationXmppService;
    }

    @Override
    public void start() {
        messageEvents.b(b_2.b())
                .f(event -> event.getMessage().getConversationId())
                .a((e_2<String>) this::retrieveIfOrphan, (e_2<Throwable>) Throwable::printStackTrace);
    }

    private void retrieveIfOrphan(String conversationId) {
        conversationRepository.exists(conversationId)
                .a((h_2<Boolean>) exists -> !exists && !conversationXmppService.conversationIqIsInProgressFor(conversationId))
                .b(exists -> {
                    conversationXmppService.retrieveConversation(conversationId);
                });
    }
}
