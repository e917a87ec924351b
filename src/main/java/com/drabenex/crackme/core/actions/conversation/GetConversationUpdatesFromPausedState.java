package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.ConversationEvent;

import h.b.o_2;

public class GetConversationUpdatesFromPausedState {

    private final o_2<ConversationEvent> conversationEvents;

    public GetConversationUpdatesFromPausedState(
            final o_2<ConversationEvent> conversationEvents) {
        this.conversationEvents = conversationEvents;
    }

    public o_2<ConversationEvent> execute() {
        // Paused state is detected only through ConversationEvent.isFromPaused.
        return conversationEvents.a(ConversationEvent::isFromPaused);
    }

}
