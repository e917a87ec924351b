/*
 * Declares sending Smack chat states, such as composing or paused, to one conversation member once
 * started.
 */
package com.drabenex.crackme.core.domain.conversation.service;

import org.jivesoftware.smackx.chatstates.ChatState;

public interface XmppConversationStateService {

    void start();

    void sendChatState(ChatState state, String toMember);

}
