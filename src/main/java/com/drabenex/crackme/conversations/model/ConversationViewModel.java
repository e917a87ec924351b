package com.drabenex.crackme.conversations.model;

import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.domain.contact.Contact;
import com.drabenex.crackme.core.domain.conversation.Conversation;

import java.io.Serializable;

/**
 * What the chat screen shows of a conversation: its id, type, unread count and the other person.
 * A conversation opened from a contact has no id until the conversation is found or created.
 */
public class ConversationViewModel implements Serializable {

    private String conversationId;
    private String type;
    private int unreadMessages;
    private Contact contact;

    public ConversationViewModel(String conversationId, String type, int unreadMessages, Contact contact) {
        this.conversationId = conversationId;
        this.type = type;
        this.unreadMessages = unreadMessages;
        this.contact = contact;
    }

    public static ConversationViewModel from(Conversation conversation) {
        return new ConversationViewModel(conversation.getId(), conversation.getType(), conversation.getUnreadMessages(),
                conversation.getInterlocutor(Configuration.getCurrentUser()).getContact());
    }

    public static ConversationViewModel from(Contact contact) {
        return new ConversationViewModel(null, Conversation.SINGLE, 0, contact);
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getType() {
        return type;
    }

    public int getUnreadMessages() {
        return unreadMessages;
    }

    public Contact getContact() {
        return contact;
    }

    public boolean containsContact(Contact contact) {
        return this.contact.getId().equals(contact.getId());
    }

    /**
     * Takes the newer details (name, picture, friend and blocked state) of the other person.
     */
    public void updateFrom(Contact contact) {
        this.contact = contact;
    }

    public String getConversationTitle() {
        return contact.getName();
    }
}
