/*
 * Holds the copied message's kind as a final string; getTextCopiedParam builds the one for text,
 * and other kinds go through the constructor.
 */
package com.drabenex.crackme.chat.events.params;

/**
 * Tracking values of messages copied to the clipboard.
 */
public class MessageCopiedEventParams {

    private final String messageType;

    public MessageCopiedEventParams(String messageType) {
        this.messageType = messageType;
    }

    public static MessageCopiedEventParams getTextCopiedParam() {
        return new MessageCopiedEventParams("text");
    }

    public String getMessageType() {
        return messageType;
    }
}
