/*
 * Hands a conversation to the XMPP conversation service's createConversation; execute returns
 * nothing to the caller, so any result of that call stays inside the service.
 */
package com.drabenex.crackme.core.actions.conversation;

import com.drabenex.crackme.core.domain.conversation.Conversation;
import com.drabenex.crackme.core.domain.conversation.service.ConversationXmppService;

public class CreateSingleConversation {

    private final ConversationXmppService conversationXmppService;

    public CreateSingleConversation(ConversationXmppService conversationXmppService) {
        this.conversationXmppService = conversationXmppService;
    }

    public void execute(final Conversation conversation) {
        conversationXmppService.createConversation(conversation);
    }
}
