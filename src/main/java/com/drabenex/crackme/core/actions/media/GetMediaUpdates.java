package com.drabenex.crackme.core.actions.media;

import com.drabenex.crackme.core.domain.message.MessageEvent;

import h.b.d.h_2;
import h.b.o_2;

public class GetMediaUpdates {

    private o_2<MessageEvent> mediaEvents;

    public GetMediaUpdates(o_2<MessageEvent> mediaEvents) {
        this.mediaEvents = mediaEvents;
    }

    /**
     * Passes only progress, cancel and completion events whose message belongsTo the given string.
     */
    public o_2<MessageEvent> execute(String message) {
        return mediaEvents
                .a((h_2<MessageEvent>) event -> (event.isFromMediaUpdate() || event.isMediaCanceledOrCompleted()) && event.getMessage().belongsTo(message));
    }
}
