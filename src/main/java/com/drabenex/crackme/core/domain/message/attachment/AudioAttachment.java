/*
 * An audio attachment that adds a fixed length to the inherited paths and status; its type is
 * always "audio".
 */
package com.drabenex.crackme.core.domain.message.attachment;

public class AudioAttachment extends MessageAttachment {

    private final long length;

    public AudioAttachment(String localPath, String remotePath, int status, long length) {
        super(localPath, remotePath, status);
        this.length = length;
    }

    @Override
    public String getType() {
        return "audio";
    }

    public long getLength() {
        return length;
    }
}
