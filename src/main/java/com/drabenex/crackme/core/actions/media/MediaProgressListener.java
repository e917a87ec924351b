/*
 * Turns byte-count callbacks from a transfer into media-update events that carry a whole-number
 * percent, published on the shared event subject for the given message.
 */
package com.drabenex.crackme.core.actions.media;

import com.drabenex.crackme.core.domain.media.ProgressListener;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageEvent;

import io.reactivex.subjects.PublishSubject;

public class MediaProgressListener {

    private final PublishSubject<MessageEvent> eventPublisher;

    public MediaProgressListener(PublishSubject<MessageEvent> eventPublisher) {
        this.eventPublisher = eventPublisher;
    }

    ProgressListener createProgressListener(CrackMessage message) {
        return (bytes, contentLength) -> {
            eventPublisher.onNext(MessageEvent.createEventForMediaUpdate(message, computePercent(bytes, contentLength)));
        };
    }

    private int computePercent(long bytes, long contentLength) {
        if (contentLength != 0) {
            // Multiplies before dividing in long arithmetic so the percent isn't truncated to
            // zero: 512 of 2048 bytes gives 51200 / 2048 = 25.
            return (int) (100 * bytes / contentLength);
        } else {
            // A zero content length yields 0 instead of a division error.
            return 0;
        }
    }

}
