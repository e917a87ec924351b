package com.drabenex.crackme.ui.component;

import com.drabenex.crackme.conversations.model.ConversationInformation;

/**
 * The avatar the host app draws for a conversation in the chat's toolbar
 * (CrackMe.conversationAvatarGenerator).
 */
public interface ConversationAvatar {
    void updateConversation(ConversationInformation conversationInformation);
}
