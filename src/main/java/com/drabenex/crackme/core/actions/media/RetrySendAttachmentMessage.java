/*
 * Re-sends an attachment message. It loads the message by id from the repository on the injected
 * scheduler and passes it to UploadMedia, which moves the upload itself onto the io scheduler and
 * handles status and events.
 */
package com.drabenex.crackme.core.actions.media;

import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.infrastructure.file.MediaHelper;

import io.reactivex.Scheduler;

public class RetrySendAttachmentMessage {

    private final UploadMedia uploadMedia;
    protected final MessageRepository messageRepository;
    private final Scheduler scheduler;
    protected final MediaHelper mediaHelper;

    public RetrySendAttachmentMessage(UploadMedia uploadMedia, MessageRepository messageRepository, Scheduler scheduler, MediaHelper mediaHelper) {
        this.uploadMedia = uploadMedia;
        this.messageRepository = messageRepository;
        this.scheduler = scheduler;
        this.mediaHelper = mediaHelper;
    }

    private void uploadMessage(CrackMessage message) {
        uploadMedia.execute(message);
    }

    public void execute(String fileId) {
        messageRepository.find(fileId)
                .observeOn(scheduler)
                .subscribeOn(scheduler)
                .subscribe(this::uploadMessage, Throwable::printStackTrace);
    }
}
