package com.drabenex.crackme.chat.events.params;

/**
 * Tracking values of a tap on the gallery button.
 */
public class GalleryClickEventParams {

    private final String conversationType;

    public GalleryClickEventParams(String conversationType) {
        this.conversationType = conversationType;
    }

    public String getConversationType() {
        return conversationType;
    }
}
