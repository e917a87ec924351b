/*
 * Checks only a message's first attachment, saves any repair to the repository so later reads see
 * it, and returns the same message either way.
 */
package com.drabenex.crackme.core.actions.message;

import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.domain.message.attachment.MessageAttachment;

import java.io.File;

/**
 * A downloaded attachment whose file was deleted from the device goes back to waiting for download.
 */
public class AttachmentValidator {

    private final MessageRepository messageRepository;

    public AttachmentValidator(MessageRepository messageRepository) {
        this.messageRepository = messageRepository;
    }

    public CrackMessage validate(CrackMessage message) {
        message.getFirstAttachment().ifPresent(attachment -> {
            // All four conditions must hold: the attachment is completed, has a local path, that
            // file no longer exists, and there is a remote path to download from again. Any other
            // attachment is left untouched.
            if (attachment.isCompleted() && attachment.getLocalPath() != null && !new File(attachment.getLocalPath()).exists()
                    && attachment.getRemotePath() != null) {
                attachment.updateLocalPath(null);
                attachment.updateStatus(MessageAttachment.STATUS_PENDING_DOWNLOAD);
                // Saves the whole message, since the attachment was changed in place.
                messageRepository.put(message);
            }
        });
        return message;
    }
}
