/*
 * Holds a file path and whether it is an image or a video; both are set once in the constructor
 * and only read afterwards.
 */
package com.drabenex.triviacommon.gallery;

public class FileItem {

    public enum MediaType {
        IMAGE, VIDEO
    }

    private String path;
    private MediaType mediaType;

    public FileItem(String path, MediaType mediaType) {
        this.path = path;
        this.mediaType = mediaType;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public String getPath() {
        return path;
    }
}
