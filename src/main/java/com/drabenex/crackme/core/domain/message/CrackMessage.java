/*
 * Models a chat message and builds outgoing ones. Every fromX factory goes through newOutgoing,
 * which stamps a fresh UUID and the current time and starts the message as pending and locally
 * read. Messages loaded from storage or the network come in through the package-private
 * constructor, which MessageBuilder calls. After creation, the status, id, local-read flag and
 * conversation id can change in place. The constructor copies the attachment list, but
 * getAttachments hands back the message's own list.
 */
package com.drabenex.crackme.core.domain.message;

import com.annimon.stream.Optional;
import com.drabenex.crackme.core.domain.message.attachment.AudioAttachment;
import com.drabenex.crackme.core.domain.message.attachment.ImageAttachment;
import com.drabenex.crackme.core.domain.message.attachment.MessageAttachment;
import com.drabenex.crackme.core.domain.message.attachment.VideoAttachment;
import com.drabenex.crackme.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One chat message. Its type is "text", "image", "audio" or "video"; media messages carry one
 * attachment. The status follows the STATUS_* codes.
 */
public class CrackMessage {

    /**
     * Statuses are plain ints, and updateStatus stores whatever value it is given, not only these
     * six.
     */
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_SENT = 1;
    public static final int STATUS_DELIVERED = 2;
    public static final int STATUS_READ = 3;
    public static final int STATUS_RECEIVED = 4;
    public static final int STATUS_ERROR = 5;

    private String id;
    private String conversationId;
    private String type;
    private String body;
    private long createdAt;
    private long deliveredAt;
    private long updatedAt;
    private String sender;
    private int status;
    private boolean localRead;
    /**
     * Final and created here, so a caller that changes the list returned by getAttachments changes
     * this message's attachments.
     */
    private final List<MessageAttachment> attachments = new ArrayList<>();

    CrackMessage(String id, String conversationId, String type, String body, long createdAt, long deliveredAt,
                 long updatedAt, String sender, int status, boolean localRead, List<MessageAttachment> attachments) {
        this.id = id;
        this.conversationId = conversationId;
        this.type = type;
        this.body = body;
        this.createdAt = createdAt;
        this.deliveredAt = deliveredAt;
        this.updatedAt = updatedAt;
        this.sender = sender;
        this.status = status;
        this.localRead = localRead;
        // Copies the caller's elements, so later changes to the passed list do not reach this
        // message; a null list throws here.
        this.attachments.addAll(attachments);
    }

    private static CrackMessage newOutgoing(String type, String body, String conversationId, String sender, MessageAttachment attachment) {
        long now = System.currentTimeMillis();
        List<MessageAttachment> attachments = new ArrayList<>();
        if (attachment != null) {
            attachments.add(attachment);
        }
        // createdAt and updatedAt share one timestamp and deliveredAt starts at 0; every outgoing
        // message starts pending with localRead true.
        return new CrackMessage(StringUtils.nextUUID(), conversationId, type, body, now, 0, now, sender, STATUS_PENDING, true, attachments);
    }

    public static CrackMessage fromText(String text, String conversationId, String sender) {
        return newOutgoing("text", text, conversationId, sender, null);
    }

    /**
     * The senders of media (SendImageMessage, SendVideoMessageFromCamera, SendAudioMessage) pass
     * the conversation's id here, under the name caption.
     */
    public static CrackMessage fromLocalImagePath(String path, String orientation, String thumbnail, String conversationId, String sender) {
        // Media messages keep a null body; the attachment has no remote path yet and starts in the
        // pending-upload state.
        return newOutgoing("image", null, conversationId, sender, new ImageAttachment(path, null, orientation, thumbnail, MessageAttachment.STATUS_PENDING_UPLOAD));
    }

    public static CrackMessage fromLocalVideoPath(String path, String orientation, String thumbnail, String conversationId, String sender, long length) {
        return newOutgoing("video", null, conversationId, sender, new VideoAttachment(path, null, orientation, thumbnail, MessageAttachment.STATUS_PENDING_UPLOAD, length));
    }

    public static CrackMessage fromLocalAudioPath(String path, String conversationId, String sender, long length) {
        return newOutgoing("audio", null, conversationId, sender, new AudioAttachment(path, null, MessageAttachment.STATUS_PENDING_UPLOAD, length));
    }

    public String getId() {
        return id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getType() {
        return type;
    }

    public boolean isText() {
        return "text".equals(type);
    }

    public String getBody() {
        return body;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getDeliveredAt() {
        return deliveredAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getSender() {
        return sender;
    }

    public int getStatus() {
        return status;
    }

    public boolean isLocalRead() {
        return localRead;
    }

    public List<MessageAttachment> getAttachments() {
        return attachments;
    }

    public Optional<MessageAttachment> getFirstAttachment() {
        // Returns an empty Optional instead of throwing when there are no attachments, which is
        // always the case for messages from fromText.
        return attachments.isEmpty() ? Optional.<MessageAttachment>empty() : Optional.of(attachments.get(0));
    }

    public boolean belongsTo(String conversationId) {
        // The null check covers only this side, so a message with no conversation id belongs to no
        // conversation, not even when the argument is null.
        return this.conversationId != null && this.conversationId.equals(conversationId);
    }

    public boolean isPending() {
        return status == STATUS_PENDING;
    }

    public void updateAsLocalRead() {
        localRead = true;
    }

    /**
     * Always overwrites updatedAt; deliveredAt moves only on STATUS_DELIVERED, so
     * updateStatus(STATUS_READ, 500) keeps an earlier deliveredAt as it was.
     */
    public void updateStatus(int status, long time) {
        this.status = status;
        this.updatedAt = time;
        if (status == STATUS_DELIVERED) {
            deliveredAt = time;
        }
    }

    /**
     * Overwrites the old id, so read it first if it is still needed, for example as the previousId
     * of createEventForRemoteIdUpdate.
     */
    public void updateId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Leaves out the body, sender and timestamps.
        return "CrackMessage{id='" + id + "', conversationId='" + conversationId + "', type='" + type + "', status=" + status + "}";
    }
}
