package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.Conversation;
import com.drabenex.crackme.core.domain.conversation.ConversationEvent;

import e.c.a.p;

import h.b.o_2;

public class GetUpdateConversationFromMessageEvents {

    private final o_2<ConversationEvent> conversationEvents;

    public GetUpdateConversationFromMessageEvents(final o_2<ConversationEvent> events) {
        this.conversationEvents = events;
    }

    private boolean isUpdatingEvent(final ConversationEvent conversationEvent) {
        // New-message and conversation-read events count as updates. Composing and paused events
        // are handled by their own classes.
        return conversationEvent.isFromNewMessage() || conversationEvent.isFromConversationRead();
    }

    public o_2<Conversation> execute() {
        return conversationEvents
                .a(this::isUpdatingEvent)
                .f(ConversationEvent::getConversation)
                .a(p::c)
                .f(p::b);
    }

}
