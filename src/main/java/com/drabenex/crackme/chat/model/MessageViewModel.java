/*
 * Turns a domain message into a ChatItem for the list, copying its fields and its first
 * attachment. Apart from localRead, set once while from builds the model, selection is its only
 * mutable state, and the adapter flips it. A message counts as media whenever it has an
 * attachment, whatever its type string.
 */
package com.drabenex.crackme.chat.model;

import com.drabenex.crackme.chat.adapter.ChatItem;
import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.domain.message.CrackMessage;

/**
 * A message as the chat list shows it: its text or its first attachment, sender, time and status.
 */
public class MessageViewModel implements ChatItem {

    private final String id;
    private final String conversationId;
    private final String type;
    private final String body;
    private final String sender;
    private final long createdAt;
    private final int status;
    private final AttachmentViewModel attachment;
    /**
     * Defaults to read, so a model built with the constructor never draws the unread separator;
     * only from copies the domain flag.
     */
    private boolean localRead = true;
    private boolean selected;

    public MessageViewModel(String id, String conversationId, String type, String body, String sender, long createdAt,
                            int status, AttachmentViewModel attachment) {
        this.id = id;
        this.conversationId = conversationId;
        this.type = type;
        this.body = body;
        this.sender = sender;
        this.createdAt = createdAt;
        this.status = status;
        this.attachment = attachment;
    }

    public static MessageViewModel from(CrackMessage message) {
        // Only the first attachment is kept; a message without one gets null and so counts as
        // text.
        return new MessageViewModel(message.getId(), message.getConversationId(), message.getType(), message.getBody(),
                message.getSender(), message.getCreatedAt(), message.getStatus(),
                message.getFirstAttachment().map(AttachmentViewModel::from).orElse(null)).withLocalRead(message.isLocalRead());
    }

    /**
     * Returns this so from can set the flag in the same expression.
     */
    private MessageViewModel withLocalRead(boolean localRead) {
        this.localRead = localRead;
        return this;
    }

    @Override
    public String getItemId() {
        // The message id is the row's key in ChatAdapter for lookups, replacement and removal.
        return id;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public boolean isMediaType() {
        return attachment != null;
    }

    @Override
    public boolean isMessage() {
        return true;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void selected() {
        selected = true;
    }

    @Override
    public void unselected() {
        selected = false;
    }

    /**
     * Sent by the signed-in user.
     */
    public boolean isMine() {
        // Evaluated on each call rather than stored, so the result reflects Configuration at the
        // time it is asked.
        return Configuration.isMe(sender);
    }

    public boolean isLocalRead() {
        return localRead;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getBody() {
        return body;
    }

    public String getSender() {
        return sender;
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    public int getStatus() {
        return status;
    }

    public AttachmentViewModel getAttachment() {
        return attachment;
    }
}
