package com.drabenex.crackme.chat.events.params;

/**
 * Tracking values of an older page of messages loaded.
 */
public class NewChatPageEventParam {

    private final String conversationType;

    public NewChatPageEventParam(String conversationType) {
        this.conversationType = conversationType;
    }

    public String getConversationType() {
        return conversationType;
    }
}
