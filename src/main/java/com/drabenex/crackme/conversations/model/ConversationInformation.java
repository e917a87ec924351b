/*
 * Holds a conversation id and the other person's contact in the ConversationInfo base, and reads
 * the name and photo URL from that contact on each call.
 */
package com.drabenex.crackme.conversations.model;

import com.drabenex.crackme.core.domain.contact.Contact;
import com.drabenex.crackme.core.domain.menu.ConversationInfo;

/**
 * What a conversation's avatar and options menu show: the conversation and the other person's name
 * and picture.
 */
public class ConversationInformation extends ConversationInfo {

    public ConversationInformation(String conversationId, Contact interlocutor) {
        super(conversationId, interlocutor);
    }

    /**
     * Copies the model's id as it is, so a model made from a contact gives a null conversation id.
     */
    public static ConversationInformation from(ConversationViewModel conversation) {
        return from(conversation.getConversationId(), conversation.getContact());
    }

    public static ConversationInformation from(String conversationId, Contact interlocutor) {
        return new ConversationInformation(conversationId, interlocutor);
    }

    public String getName() {
        return getInterlocutor().getName();
    }

    public String getPhotoUrl() {
        return getInterlocutor().getPhotoUrl();
    }
}
