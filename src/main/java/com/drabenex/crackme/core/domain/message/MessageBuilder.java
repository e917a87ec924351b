/*
 * Collects message fields through chained setters, and build passes them to CrackMessage's
 * package-private constructor. Unset fields keep Java defaults, except type, which starts as
 * "text".
 */
package com.drabenex.crackme.core.domain.message;

import com.drabenex.crackme.core.domain.message.attachment.MessageAttachment;

import java.util.ArrayList;
import java.util.List;

public class MessageBuilder {

    private String id;
    /**
     * Becomes the built message's conversation id.
     */
    private String conversationRemoteId;
    private String type = "text";
    private String body;
    private long createdAt;
    private long deliveredAt;
    private long updatedAt;
    private String sender;
    /**
     * Defaults to 0, which is STATUS_PENDING.
     */
    private int status;
    private boolean read;
    private final List<MessageAttachment> attachments = new ArrayList<>();

    public MessageBuilder id(String id) {
        this.id = id;
        return this;
    }

    public MessageBuilder conversationRemoteId(String conversationRemoteId) {
        this.conversationRemoteId = conversationRemoteId;
        return this;
    }

    public MessageBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public MessageBuilder setBody(String body) {
        this.body = body;
        return this;
    }

    public MessageBuilder createdAt(long createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public MessageBuilder deliveredAt(long deliveredAt) {
        this.deliveredAt = deliveredAt;
        return this;
    }

    public MessageBuilder updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }

    public MessageBuilder sender(String sender) {
        this.sender = sender;
        return this;
    }

    public MessageBuilder status(int status) {
        this.status = status;
        return this;
    }

    public MessageBuilder isRead(boolean read) {
        this.read = read;
        return this;
    }

    public MessageBuilder attachment(MessageAttachment attachment) {
        // Appends rather than replaces, so calling it twice gives the message two attachments; a
        // null argument is added as it is.
        attachments.add(attachment);
        return this;
    }

    public CrackMessage build() {
        // The constructor copies the list, so two builds from one builder give separate lists that
        // hold the same attachment objects.
        return new CrackMessage(id, conversationRemoteId, type, body, createdAt, deliveredAt, updatedAt, sender, status, read, attachments);
    }
}
