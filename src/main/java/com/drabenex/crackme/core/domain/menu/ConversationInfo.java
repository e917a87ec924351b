package com.drabenex.crackme.core.domain.menu;

import com.drabenex.crackme.core.domain.contact.Contact;

/**
 * What an options-menu item needs to know about the open conversation: its id and the other
 * person in it.
 */
public class ConversationInfo {

    private final String conversationId;
    private final Contact interlocutor;

    public ConversationInfo(String conversationId, Contact interlocutor) {
        this.conversationId = conversationId;
        this.interlocutor = interlocutor;
    }

    public String getConversationId() {
        return conversationId;
    }

    public Contact getInterlocutor() {
        return interlocutor;
    }

    public String getInterlocutorId() {
        return interlocutor.getId();
    }

    public boolean isInterlocutorFriend() {
        return interlocutor.isFavorite();
    }

    public boolean isInterlocutorBlocked() {
        return interlocutor.isBlocked();
    }
}
