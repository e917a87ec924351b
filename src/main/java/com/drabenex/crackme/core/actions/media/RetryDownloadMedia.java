package com.drabenex.crackme.core.actions.media;

import h.b.t;

public class RetryDownloadMedia {

    private final DownloadMedia downloadMedia;
    private final t scheduler;

    public RetryDownloadMedia(DownloadMedia downloadMedia, t scheduler) {
        this.downloadMedia = downloadMedia;
        this.scheduler = scheduler;
    }

    /**
     * Repeats the whole download. DownloadMedia skips it while that remote path is still
     * downloading.
     */
    public void execute(String messageId) {
        downloadMedia.execute(messageId);
    }
}
