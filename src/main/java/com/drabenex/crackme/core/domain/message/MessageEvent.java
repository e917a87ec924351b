/*
 * Wraps a message with a kind tag and optional string extras. Each static create method fixes the
 * kind and adds the extra that kind needs, and subscribers branch on the kind with the isFrom
 * methods. Extras are read back through getExtra with the public key constants, and a key the kind
 * never sets yields an empty Optional. Only the factory methods call with, so an event's extras do
 * not change after it is returned.
 */
package com.drabenex.crackme.core.domain.message;

import com.annimon.stream.Optional;

import java.util.HashMap;
import java.util.Map;

/**
 * A change to one message, published on the messages subject.
 */
public class MessageEvent {

    /**
     * The kind tags are private, so other code tests kinds only through the isFrom methods.
     */
    private static final String NEW_MESSAGE = "NEW_MESSAGE";
    private static final String ACK = "ACK";
    private static final String REMOTE_ID_UPDATE = "REMOTE_ID_UPDATE";
    private static final String MESSAGE_REMOVED = "MESSAGE_REMOVED";
    private static final String MEDIA_UPDATE = "MEDIA_UPDATE";
    private static final String MEDIA_CANCELED = "MEDIA_CANCELED";
    private static final String UPLOAD_COMPLETE = "UPLOAD_COMPLETE";
    private static final String DOWNLOAD_COMPLETE = "DOWNLOAD_COMPLETE";

    /**
     * Each key is set by exactly one factory: percent by media update, final URL by upload
     * complete, path by download complete, previous id by remote id update.
     */
    public static final String MEDIA_UPDATE_PERCENT_KEY = "MEDIA_UPDATE_PERCENT_KEY";
    public static final String MEDIA_UPLOAD_COMPLETE_FINAL_URL_KEY = "MEDIA_UPLOAD_COMPLETE_FINAL_URL_KEY";
    public static final String MEDIA_DOWNLOAD_COMPLETE_PATH_KEY = "MEDIA_DOWNLOAD_COMPLETE_PATH_KEY";
    public static final String PREVIOUS_ID_KEY = "PREVIOUS_ID_KEY";

    private final String type;
    private final CrackMessage message;
    private final Map<String, String> extras = new HashMap<>();

    private MessageEvent(String type, CrackMessage message) {
        this.type = type;
        this.message = message;
    }

    /**
     * Returns this so a factory can add an extra in one expression; a null value is stored and
     * later reads back as empty.
     */
    private MessageEvent with(String key, String value) {
        extras.put(key, value);
        return this;
    }

    public static MessageEvent createEventForNewMessage(CrackMessage message) {
        return new MessageEvent(NEW_MESSAGE, message);
    }

    public static MessageEvent createEventForAck(CrackMessage message) {
        return new MessageEvent(ACK, message);
    }

    public static MessageEvent createEventForRemoteIdUpdate(CrackMessage message, String previousId) {
        return new MessageEvent(REMOTE_ID_UPDATE, message).with(PREVIOUS_ID_KEY, previousId);
    }

    public static MessageEvent createEventForMessageRemoved(CrackMessage message) {
        return new MessageEvent(MESSAGE_REMOVED, message);
    }

    public static MessageEvent createEventForMediaUpdate(CrackMessage message, int percent) {
        // The percent is stored as text, so 42 is kept as "42" and subscribers must parse it back.
        return new MessageEvent(MEDIA_UPDATE, message).with(MEDIA_UPDATE_PERCENT_KEY, String.valueOf(percent));
    }

    public static MessageEvent createEventForMediaCanceled(CrackMessage message) {
        return new MessageEvent(MEDIA_CANCELED, message);
    }

    public static MessageEvent createEventForUploadComplete(CrackMessage message, String url) {
        return new MessageEvent(UPLOAD_COMPLETE, message).with(MEDIA_UPLOAD_COMPLETE_FINAL_URL_KEY, url);
    }

    public static MessageEvent createEventForDownloadComplete(CrackMessage message, String path) {
        return new MessageEvent(DOWNLOAD_COMPLETE, message).with(MEDIA_DOWNLOAD_COMPLETE_PATH_KEY, path);
    }

    public CrackMessage getMessage() {
        return message;
    }

    public Optional<String> getExtra(String key) {
        // Empty both when the key was never set for this kind and when it was set to null.
        return Optional.ofNullable(extras.get(key));
    }

    public boolean isFromNewMessage() {
        return NEW_MESSAGE.equals(type);
    }

    public boolean isFromAck() {
        return ACK.equals(type);
    }

    public boolean isFromRemoteIdUpdate() {
        return REMOTE_ID_UPDATE.equals(type);
    }

    public boolean isFromMessageRemoved() {
        return MESSAGE_REMOVED.equals(type);
    }

    public boolean isFromMediaUpdate() {
        return MEDIA_UPDATE.equals(type);
    }

    public boolean isFromMediaUploadComplete() {
        return UPLOAD_COMPLETE.equals(type);
    }

    public boolean isFromMediaDownloadComplete() {
        return DOWNLOAD_COMPLETE.equals(type);
    }

    /**
     * The only check that matches MEDIA_CANCELED; it also matches upload and download completion,
     * the kinds that end a transfer.
     */
    public boolean isMediaCanceledOrCompleted() {
        return MEDIA_CANCELED.equals(type) || UPLOAD_COMPLETE.equals(type) || DOWNLOAD_COMPLETE.equals(type);
    }

    @Override
    public String toString() {
        // Leaves out the extras.
        return "MessageEvent{type=" + type + ", message=" + message + "}";
    }
}
