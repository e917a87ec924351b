package com.drabenex.crackme.chat.events.params;

/**
 * Tracking values of a tap on the camera button.
 */
public class CameraClickEventParams {

    private final String conversationType;

    public CameraClickEventParams(String conversationType) {
        this.conversationType = conversationType;
    }

    public String getConversationType() {
        return conversationType;
    }
}
