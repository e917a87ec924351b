package com.drabenex.crackme.core.domain.message.attachment;

/**
 * A media file carried by a message: where it is on the device, where it is on the server and how
 * far its transfer got (the STATUS_* codes).
 */
public abstract class MessageAttachment {

    public static final int STATUS_UPLOAD_CANCELED = 0;
    public static final int STATUS_DOWNLOAD_CANCELED = 1;
    public static final int STATUS_PENDING_UPLOAD = 2;
    public static final int STATUS_PENDING_DOWNLOAD = 3;
    public static final int STATUS_UPLOADING = 4;
    public static final int STATUS_DOWNLOADING = 5;
    public static final int STATUS_COMPLETED = 6;

    private String localPath;
    private String remotePath;
    private int status;

    MessageAttachment(String localPath, String remotePath, int status) {
        this.localPath = localPath;
        this.remotePath = remotePath;
        this.status = status;
    }

    public abstract String getType();

    public String getLocalPath() {
        return localPath;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public int getStatus() {
        return status;
    }

    public void updateLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void updateRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public void updateStatus(int status) {
        this.status = status;
    }

    public boolean isCompleted() {
        return status == STATUS_COMPLETED;
    }
}
