/*
 * Immutable bundle of five send-tracking values. The static factories fix the kind and source for
 * each way of sending, while the constructor accepts any combination as given.
 */
package com.drabenex.crackme.chat.events.params;

/**
 * Tracking values of a message sent: its kind, where the media came from, whether the other person
 * is a friend, the conversation type and the screen.
 */
public class SendMessageEventParams {

    private final String messageType;
    private final String source;
    private final boolean friend;
    private final String conversationType;
    private final String from;

    public SendMessageEventParams(String messageType, String source, boolean friend, String conversationType, String from) {
        this.messageType = messageType;
        this.source = source;
        this.friend = friend;
        this.conversationType = conversationType;
        this.from = from;
    }

    public static SendMessageEventParams getSendTextParam(boolean friend, String conversationType, String from) {
        // Text carries no source, so source is null.
        return new SendMessageEventParams("text", null, friend, conversationType, from);
    }

    public static SendMessageEventParams getSendImageParamFromCamera(boolean friend, String conversationType, String from) {
        // Images differ only in source: "camera" here, "gallery" in getSendImageParamFromGallery.
        return new SendMessageEventParams("image", "camera", friend, conversationType, from);
    }

    public static SendMessageEventParams getSendImageParamFromGallery(boolean friend, String conversationType, String from) {
        return new SendMessageEventParams("image", "gallery", friend, conversationType, from);
    }

    public static SendMessageEventParams getSendVideoParam(boolean friend, String conversationType, String from) {
        // Video always records "camera" as its source; this class builds no gallery video.
        return new SendMessageEventParams("video", "camera", friend, conversationType, from);
    }

    public static SendMessageEventParams getSendAudioParam(boolean friend, String conversationType, String from) {
        // Audio, like text, has a null source.
        return new SendMessageEventParams("audio", null, friend, conversationType, from);
    }

    public String getMessageType() {
        return messageType;
    }

    public String getSource() {
        // Null for text and audio built by the factories.
        return source;
    }

    public boolean isFriend() {
        return friend;
    }

    public String getConversationType() {
        return conversationType;
    }

    public String getFrom() {
        return from;
    }
}
