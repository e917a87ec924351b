/*
 * Watches for media-download-complete events and passes the file at the
 * MEDIA_DOWNLOAD_COMPLETE_PATH_KEY extra to MediaHelper.addMediaToGallery. An event without that
 * extra is skipped.
 */
package com.drabenex.crackme.core.processor.media;

import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.infrastructure.file.MediaHelper;
import com.drabenex.crackme.core.utils.Startable;

import java.io.File;

import io.reactivex.Observable;

public class AddMediaToGalleryWhenDownloadIsFinished implements Startable {

    private final Observable<MessageEvent> messageEvents;
    private final MediaHelper mediaHelper;

    public AddMediaToGalleryWhenDownloadIsFinished(Observable<MessageEvent> messageEvents, MediaHelper mediaHelper) {
        this.messageEvents = messageEvents;
        this.mediaHelper = mediaHelper;
    }

    @Override
    public void start() {
        // No observeOn here, so addMediaToGallery runs on whichever thread emits the event.
        messageEvents.filter(MessageEvent::isFromMediaDownloadComplete)
                .subscribe(event -> event.getExtra(MessageEvent.MEDIA_DOWNLOAD_COMPLETE_PATH_KEY)
                        .ifPresent(path -> mediaHelper.addMediaToGallery(new File(path))), Throwable::printStackTrace);
    }
}
