/*
 * Details of a message-deletion event: the deleted message's id and the date string, both put into
 * the event's extras.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.event.type;

public class DeleteMessageData {

    private final String messageId;
    private final String date;

    public DeleteMessageData(String messageId, String date) {
        this.messageId = messageId;
        this.date = date;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getDate() {
        return date;
    }
}
