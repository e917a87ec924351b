/*
 * Declares uploading named media with extra string parts to a url. Progress is reported through a
 * ProgressListener, and the call returns an UploadInfo or fails with IOException or
 * RequestFailedException. Uploads can be checked by file id and cancelled.
 */
package com.drabenex.crackme.core.domain.media;

import com.drabenex.crackme.core.infrastructure.media.connector.exceptions.RequestFailedException;
import com.drabenex.crackme.core.infrastructure.media.model.UploadInfo;

import java.io.IOException;
import java.util.Map;

public interface UploadMediaService extends CancelableService {

    boolean isUploading(String fileId);

    UploadInfo uploadMedia(String uploadUrl, String name, Map<String, String> parts, ProgressListener progressListener) throws IOException, RequestFailedException;
}
