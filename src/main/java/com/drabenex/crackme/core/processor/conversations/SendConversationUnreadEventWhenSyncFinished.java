package com.drabenex.crackme.core.processor.conversations;

import com.drabenex.crackme.core.domain.conversation.Conversation;
import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.utils.Startable;

import h.b.d.e_2;
import h.b.d.f_2;
import h.b.d.h_2;
import h.b.i.b_2;
import h.b.j.a_2;
import h.b.o_2;

import java.util.List;

public class SendConversationUnreadEventWhenSyncFinished implements Startable {

    private final a_2<ConversationEvent> conversationEvents;
    private final ConversationRepository conversationRepository;
    private final o_2<String> syncFinishedEvents;

    public SendConversationUnreadEventWhenSyncFinished(a_2<ConversationEvent> conversationEvents,
                                                       ConversationRepository conversationRepository,
                                                       o_2<String> syncFinishedEvents) {

        this.conversationEvents = conversationEvents;
        this.conversationRepository = conversationRepository;
        this.syncFinishedEvents = syncFinishedEvents;
    }

    private void sendUnreadEvents(String s) {
        conversationRepository.findAll()
                .c()
                .b((f_2) (f_2<List, o_2>) o_2::a)
                .a((h_2<Conversation>) conversation -> conversation.getUnreadMessages() > 0)
                .b((e_2<Conversation>) conversation -> {
                    ConversationEvent conversationEvent = ConversationEvent.buildConversationReadEvent(conversation);
                    conversationEvents.a(conversationEvent);
                });
    }

    @Override
    public void start() {
        syncFinishedEvents
                .a((h_2<String>) e -> "sync_finished".equals(e))
                .b(b_2.b())
                .b((e_2<String>) this::sendUnreadEvents);
    }
}
