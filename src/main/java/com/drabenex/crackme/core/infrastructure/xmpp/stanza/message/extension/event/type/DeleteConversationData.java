/*
 * Details of a conversation-deletion event: the date string, passed on as the event's date extra.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.event.type;

public class DeleteConversationData {

    private final String date;

    public DeleteConversationData(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
