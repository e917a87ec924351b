package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.ConversationEvent;

import h.b.o_2;

public class GetConversationRemoved {

    private final o_2<ConversationEvent> conversationEvents;

    public GetConversationRemoved(final o_2<ConversationEvent> conversationEvents) {
        this.conversationEvents = conversationEvents;
    }

    public o_2<String> execute() {
        // Removal is detected with ConversationEvent.isFromConversationRemoved. Subscribers get
        // the conversation id, not the event.
        return conversationEvents
                .a(ConversationEvent::isFromConversationRemoved)
                .f(ConversationEvent::getConversationId);
    }

}
