/*
 * Uploads a message's first attachment from its local path and tracks the attachment status in the
 * repository. execute runs performUpload on the io scheduler, which marks the attachment 4 before
 * sending. The file goes to the attachments endpoint with a cookie header and a progress listener;
 * the attachment is then marked 6 and an upload-complete event with the returned URL is published.
 * Cancellation, the listed request and IO errors, and anything else thrown out of the callable all
 * lead to cancelUpload. cancelUpload resets the stored status to 0 and publishes a media-canceled
 * event.
 */
package com.drabenex.crackme.core.actions.media;

import android.util.Log;

import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.configuration.XmppConfiguration;
import com.drabenex.crackme.core.domain.media.UploadMediaService;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.domain.message.attachment.MessageAttachment;
import com.drabenex.crackme.core.infrastructure.media.connector.exceptions.RequestCancelledException;
import com.drabenex.crackme.core.infrastructure.media.connector.exceptions.RequestFailedException;
import com.drabenex.crackme.core.infrastructure.media.model.UploadInfo;

import com.annimon.stream.function.Function;
import com.annimon.stream.Optional;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class UploadMedia {

    private final UploadMediaService uploadMediaService;
    private final PublishSubject<MessageEvent> eventPublisher;
    private final MediaProgressListener progressListener;
    private final MessageRepository messageRepository;

    public UploadMedia(UploadMediaService uploadMediaService,
                       PublishSubject<MessageEvent> eventPublisher,
                       MediaProgressListener progressListener,
                       MessageRepository messageRepository) {
        this.uploadMediaService = uploadMediaService;
        this.eventPublisher = eventPublisher;
        this.progressListener = progressListener;
        this.messageRepository = messageRepository;
    }

    private String requireLocalPath(CrackMessage message) {
        // Throws when there is no first attachment or no local path; the exception leaves
        // performUpload before any status change and is handled by execute's error consumer.
        return message
                .getFirstAttachment()
                .map((Function<MessageAttachment, String>) MessageAttachment::getLocalPath)
                .orElseThrow(() -> new RuntimeException("Can't upload image without local path"));
    }

    private void cancelUpload(CrackMessage message) {
        // Works on a freshly loaded copy by id rather than the passed instance, and publishes the
        // event before saving status 0.
        messageRepository.find(message.getId()).subscribe(messageFound -> {
            messageFound.getFirstAttachment().ifPresent(attachment -> {
                attachment.updateStatus(0);
            });
            eventPublisher.onNext(MessageEvent.createEventForMediaCanceled(messageFound));
            messageRepository.put(messageFound);
        });
    }

    private Object performUpload(CrackMessage message) {
        String path = requireLocalPath(message);

        // A call for a path that is already uploading does nothing and leaves the status
        // untouched.
        if (!uploadMediaService.isUploading(path)) {
            // Saved before the transfer starts so the stored message shows status 4 while the
            // upload runs.
            updateStatus(message, 4);
            try {
                uploadFile(message, path);
            } catch (RequestCancelledException cancelledException) {
                cancelUpload(message);
            } catch (IOException | IllegalArgumentException | RequestFailedException exception) {
                Log.e("UploadMedia", "Error uploading media", exception);
                cancelUpload(message);
            }
        }
        // RxJava 2 fromCallable rejects a null result, so an empty Optional is returned as a value
        // that nothing reads.
        return Optional.empty();
    }

    /**
     * Builds a new map on each call holding only the Cookie header, taken from the current
     * attachment cookie in Configuration.
     */
    public Map<String, String> buildUploadMediaServiceHeader() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Cookie", Configuration.getCurrentAttachmentCookie());
        return headers;
    }

    public void execute(CrackMessage message) {
        Observable
                .fromCallable((Callable<Object>) () -> performUpload(message))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                }, throwable -> {
                    // Reached for exceptions not caught in performUpload, such as a missing local
                    // path; these also reset the status through cancelUpload.
                    Log.e("UploadMedia", "Error uploading media", throwable);
                    cancelUpload(message);
                });

    }

    private void uploadFile(CrackMessage message, String fileLocation) throws IOException {

        UploadInfo uploadInfo = uploadMediaService.uploadMedia(fileLocation, XmppConfiguration.getAttachmentsEndPoint(), buildUploadMediaServiceHeader(), progressListener.createProgressListener(message));

        // Reached only when uploadMedia returns normally; on any exception the status stays 4
        // until cancelUpload sets 0.
        updateStatus(message, 6);
        eventPublisher.onNext(MessageEvent.createEventForUploadComplete(message, uploadInfo.url));
    }

    private void updateStatus(CrackMessage message, int status) {
        // Does nothing when the message has no attachment; otherwise the whole message is saved
        // with the new status.
        message.getFirstAttachment().ifPresent(attachment -> {
            attachment.updateStatus(status);
            messageRepository.put(message);
        });
    }
}
