package com.drabenex.crackme.core.processor.conversations;

import com.drabenex.crackme.core.domain.conversation.Conversation;
import com.drabenex.crackme.core.domain.message.CrackMessage;

import io.reactivex.functions.Function;

// Applies the message to the given conversation and passes the conversation on.
public final class ConversationLastMessageUpdater implements Function {

    private final CrackMessage message;

    public ConversationLastMessageUpdater(CrackMessage message) {
        this.message = message;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        Conversation conversation = (Conversation) o;
        UpdateConversationLastMessageFromAck.updateConversationLastMessage(this.message, conversation);
        return conversation;
    }
}
