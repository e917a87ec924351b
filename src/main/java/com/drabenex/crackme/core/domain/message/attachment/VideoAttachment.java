/*
 * A video attachment that combines the image fields, orientation and thumbnail, with a length as
 * audio has. These three are fixed, while the inherited paths and status can still be updated.
 */
package com.drabenex.crackme.core.domain.message.attachment;

public class VideoAttachment extends MessageAttachment {

    private final String orientation;
    private final String thumbnail;
    private final long length;

    public VideoAttachment(String localPath, String remotePath, String orientation, String thumbnail, int status, long length) {
        super(localPath, remotePath, status);
        this.orientation = orientation;
        this.thumbnail = thumbnail;
        this.length = length;
    }

    @Override
    public String getType() {
        // Matches the "video" message type that CrackMessage.fromLocalVideoPath sets.
        return "video";
    }

    public String getOrientation() {
        return orientation;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public long getLength() {
        return length;
    }
}
