package com.drabenex.crackme.conversations.view.factory;

import com.drabenex.crackme.core.infrastructure.common.Factory;

public final class ConversationIntentUndefinedFactory implements Factory.CreateInstance {
    public static final ConversationIntentUndefinedFactory instance = new ConversationIntentUndefinedFactory();

    private ConversationIntentUndefinedFactory() {
    }

    // Always throws: the intent must be registered before it is requested.
    @Override
    public final Object run() {
        // This call always throws, so a lookup that falls back here ends with the
        // intent-not-defined message.
        ConversationsViewFactory.throwIntentNotDefined();
        // Never reached, because the call above always throws. It ends the method without a return
        // value.
        throw null;
    }
}
