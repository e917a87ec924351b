package com.drabenex.crackme.conversations.model;

/**
 * What a conversation's avatar shows: the other person's name and picture.
 */
public class ConversationInformation {

    private final String conversationId;
    private final String interlocutorId;
    private final String name;
    private final String photoUrl;

    public ConversationInformation(String conversationId, String interlocutorId, String name, String photoUrl) {
        this.conversationId = conversationId;
        this.interlocutorId = interlocutorId;
        this.name = name;
        this.photoUrl = photoUrl;
    }

    public static ConversationInformation from(ConversationViewModel conversation) {
        return new ConversationInformation(conversation.getConversationId(), conversation.getContact().getId(),
                conversation.getContact().getName(), conversation.getContact().getPhotoUrl());
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getInterlocutorId() {
        return interlocutorId;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
