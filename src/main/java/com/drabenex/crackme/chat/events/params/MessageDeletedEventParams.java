/*
 * Holds the deleted message's kind; getDeletedParamFor only wraps the constructor, passing any
 * kind, null included, through unchanged.
 */
package com.drabenex.crackme.chat.events.params;

/**
 * Tracking values of a message deleted: its kind.
 */
public class MessageDeletedEventParams {

    private final String messageType;

    public MessageDeletedEventParams(String messageType) {
        this.messageType = messageType;
    }

    public static MessageDeletedEventParams getDeletedParamFor(String messageType) {
        return new MessageDeletedEventParams(messageType);
    }

    public String getMessageType() {
        return messageType;
    }
}
