package com.drabenex.crackme.conversations.view.factory;

import com.drabenex.crackme.core.infrastructure.common.Factory;

public final class ConversationEventsNotFoundFactory implements Factory.CreateInstance {
    public static final ConversationEventsNotFoundFactory instance = new ConversationEventsNotFoundFactory();

    private ConversationEventsNotFoundFactory() {
    }

    // Always throws: the events must be registered before they are requested.
    @Override
    public final Object run() {
        // This call always throws, so a lookup that falls back here ends with "Conversation Events
        // not found."
        ConversationsViewFactory.throwConversationEventsNotFound();
        // Never reached, because the call above always throws. It ends the method without a return
        // value.
        throw null;
    }
}
