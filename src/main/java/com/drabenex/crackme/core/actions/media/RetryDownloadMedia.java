/*
 * Retries a download by passing the message id straight to DownloadMedia.execute, which does its
 * own lookup and io scheduling.
 */
package com.drabenex.crackme.core.actions.media;

import io.reactivex.Scheduler;

public class RetryDownloadMedia {

    private final DownloadMedia downloadMedia;
    private final Scheduler scheduler;

    public RetryDownloadMedia(DownloadMedia downloadMedia, Scheduler scheduler) {
        this.downloadMedia = downloadMedia;
        this.scheduler = scheduler;
    }

    public void execute(String messageId) {
        downloadMedia.execute(messageId);
    }
}
