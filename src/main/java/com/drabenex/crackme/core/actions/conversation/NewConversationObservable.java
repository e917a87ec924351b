package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.Conversation;
import com.drabenex.crackme.core.domain.conversation.ConversationEvent;

import e.c.a.p;

import h.b.o_2;

public class NewConversationObservable {

    private final o_2<ConversationEvent> conversationEvents;

    public NewConversationObservable(final o_2<ConversationEvent> events) {
        this.conversationEvents = events;
    }

    public o_2<Conversation> execute() {
        // Uses the same isNewConversation test as GetConversationOrCreateWith, but without
        // checking participants.
        return conversationEvents
                .a(ConversationEvent::isNewConversation)
                .f(ConversationEvent::getConversation)
                .a(p::c)
                .f(p::b);
    }

}
