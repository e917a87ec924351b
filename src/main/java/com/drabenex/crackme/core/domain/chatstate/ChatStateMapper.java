package com.drabenex.crackme.core.domain.chatstate;

import org.jivesoftware.smackx.chatstates.ChatState;

public class ChatStateMapper {

    /**
     * "composing", "paused", "active", "inactive" or "gone"; anything else counts as active.
     */
    public static ChatState chatStateFrom(String chatState) {
        try {
            return ChatState.valueOf(chatState);
        } catch (IllegalArgumentException | NullPointerException e) {
            return ChatState.active;
        }
    }
}
