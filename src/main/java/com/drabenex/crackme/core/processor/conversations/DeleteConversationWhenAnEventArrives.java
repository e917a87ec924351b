package com.drabenex.crackme.core.processor.conversations;

import com.drabenex.crackme.core.domain.conversation.ConversationEvent;
import com.drabenex.crackme.core.domain.conversation.repository.ConversationRepository;
import com.drabenex.crackme.core.domain.event.Event;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.utils.Startable;

import h.b.d.e_2;
import h.b.d.h_2;
import h.b.i.b_2;
import h.b.j.a_2;
import h.b.o_2;

public class DeleteConversationWhenAnEventArrives implements Startable {

    private final o_2<Event> events;
    private final a_2<ConversationEvent> conversationEvents;
    private final ConversationRepository conversationRepository;
    private final MessageRepository messageRepository;

    public DeleteConversationWhenAnEventArrives(o_2<Event> events,
                                                a_2<ConversationEvent> conversationEvents,
                                                ConversationRepository conversationRepository,
                                                MessageRepository messageRepository) {

        this.events = events;
        this.conversationEvents = conversationEvents;
        this.conversationRepository = conversationRepository;
        this.messageRepository = messageRepository;
    }

    private void deleteConversation(Event event) {
        String conversationId = event.getExtra("event_conversation_id");

        messageRepository.deleteAllFor(conversationId);
        conversationRepository.remove(conversationId);

        conversationEvents.a(ConversationEvent.buildConversationRemoved(conversationId));
    }

    @Override
    public void start() {
        events.b(b_2.b())
                .a((h_2<Event>) Event::isFromDeleteConversation)
                .b((e_2<Event>) this::deleteConversation);
    }
}
