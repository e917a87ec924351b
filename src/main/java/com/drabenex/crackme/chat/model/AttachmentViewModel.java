/*
 * Flattens a domain attachment into the values a chat row needs. It copies the paths and status
 * for every attachment, and the orientation and thumbnail for images and videos only. Equality
 * over all five fields lets two models built from the same attachment data compare equal.
 */
package com.drabenex.crackme.chat.model;

import com.drabenex.crackme.core.domain.message.attachment.ImageAttachment;
import com.drabenex.crackme.core.domain.message.attachment.MessageAttachment;
import com.drabenex.crackme.core.domain.message.attachment.VideoAttachment;

import java.util.Objects;

/**
 * What a message's image or video attachment shows: the local file once there is one, else the
 * base64 thumbnail, sized by its orientation.
 */
public class AttachmentViewModel {

    public static final String LANDSCAPE = "landscape";

    private final String localPath;
    /**
     * Kept only for equality; no getter reads it.
     */
    private final String remotePath;
    private final String orientation;
    private final String thumbnail;
    private final int status;

    public AttachmentViewModel(String localPath, String remotePath, String orientation, String thumbnail, int status) {
        this.localPath = localPath;
        this.remotePath = remotePath;
        this.orientation = orientation;
        this.thumbnail = thumbnail;
        this.status = status;
    }

    public static AttachmentViewModel from(MessageAttachment attachment) {
        // Attachments that are neither image nor video leave orientation and thumbnail null, so
        // isLandscape is false and no thumbnail is offered.
        String orientation = null;
        String thumbnail = null;
        if (attachment instanceof ImageAttachment) {
            orientation = ((ImageAttachment) attachment).getOrientation();
            thumbnail = ((ImageAttachment) attachment).getThumbnail();
        } else if (attachment instanceof VideoAttachment) {
            orientation = ((VideoAttachment) attachment).getOrientation();
            thumbnail = ((VideoAttachment) attachment).getThumbnail();
        }
        // The attachment must be non-null, since its paths and status are read directly.
        return new AttachmentViewModel(attachment.getLocalPath(), attachment.getRemotePath(), orientation, thumbnail, attachment.getStatus());
    }

    public boolean isLandscape() {
        // Case-insensitive, so "Landscape" also matches; a null orientation gives false.
        return LANDSCAPE.equalsIgnoreCase(orientation);
    }

    public boolean hasLocalPath() {
        // An empty path counts as no local file; ChatAdapter then shows transfer progress and
        // offers a download instead of playing.
        return localPath != null && !localPath.isEmpty();
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttachmentViewModel)) return false;
        AttachmentViewModel that = (AttachmentViewModel) o;
        return status == that.status && Objects.equals(localPath, that.localPath) && Objects.equals(remotePath, that.remotePath)
                && Objects.equals(orientation, that.orientation) && Objects.equals(thumbnail, that.thumbnail);
    }

    @Override
    public int hashCode() {
        return Objects.hash(localPath, remotePath, orientation, thumbnail, status);
    }
}
