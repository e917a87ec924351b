package com.drabenex.crackme.core.infrastructure.media.model;

/**
 * Where the attachments server keeps an uploaded file.
 */
public class UploadInfo {

    public final String url;

    public UploadInfo(String url) {
        this.url = url;
    }
}
