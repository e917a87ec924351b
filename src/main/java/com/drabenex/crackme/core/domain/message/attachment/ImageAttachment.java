/*
 * An image attachment whose orientation and thumbnail are fixed at construction, while the
 * inherited paths and transfer status can still be updated.
 */
package com.drabenex.crackme.core.domain.message.attachment;

public class ImageAttachment extends MessageAttachment {

    private final String orientation;
    private final String thumbnail;

    public ImageAttachment(String localPath, String remotePath, String orientation, String thumbnail, int status) {
        super(localPath, remotePath, status);
        this.orientation = orientation;
        this.thumbnail = thumbnail;
    }

    @Override
    public String getType() {
        // Matches the "image" message type that CrackMessage.fromLocalImagePath sets.
        return "image";
    }

    public String getOrientation() {
        return orientation;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
