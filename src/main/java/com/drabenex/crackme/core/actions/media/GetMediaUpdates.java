/*
 * Exposes the media event stream filtered to progress, cancel and completion events for one
 * message.
 */
package com.drabenex.crackme.core.actions.media;

import com.drabenex.crackme.core.domain.message.MessageEvent;

import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

public class GetMediaUpdates {

    private Observable<MessageEvent> mediaEvents;

    public GetMediaUpdates(Observable<MessageEvent> mediaEvents) {
        this.mediaEvents = mediaEvents;
    }

    public Observable<MessageEvent> execute(String message) {
        // Other event kinds and events for other messages are dropped; the filter applies
        // separately to each subscriber.
        return mediaEvents
                .filter((Predicate<MessageEvent>) event -> (event.isFromMediaUpdate() || event.isMediaCanceledOrCompleted()) && event.getMessage().belongsTo(message));
    }
}
