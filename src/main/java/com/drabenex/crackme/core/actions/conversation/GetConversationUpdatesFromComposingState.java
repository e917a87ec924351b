package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.ConversationEvent;

import h.b.o_2;

public class GetConversationUpdatesFromComposingState {

    private final o_2<ConversationEvent> conversationEvents;

    public GetConversationUpdatesFromComposingState(
            final o_2<ConversationEvent> conversationEvents) {
        this.conversationEvents = conversationEvents;
    }

    public o_2<ConversationEvent> execute() {
        // Composing state is detected only through ConversationEvent.isFromComposing.
        return conversationEvents.a(ConversationEvent::isFromComposing);
    }

}
