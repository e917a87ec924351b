/*
 * Declares downloading media from a url under a media id, reporting progress through a
 * ProgressListener, with status checks and cancellation.
 */
package com.drabenex.crackme.core.domain.media;

import java.io.IOException;

public interface DownloadMediaService extends CancelableService {

    boolean isDownloading(String mediaId);

    void download(String mediaId, String url, ProgressListener progressListener) throws IOException;

}
