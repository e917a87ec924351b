/*
 * Downloads a message's first attachment to a new local file and records the outcome in the
 * message repository. execute(String) loads the message on the io scheduler and passes it to
 * execute(CrackMessage). That method picks a destination from the path provider registered for the
 * message type and downloads while MediaProgressListener reports progress. It then stores the
 * local path with status 6 and publishes a download-complete event. Any of the listed exceptions
 * instead sets status 1 on the stored copy and publishes a media-canceled event.
 */
package com.drabenex.crackme.core.actions.media;

import com.drabenex.crackme.core.actions.media.path.provider.PathProvider;
import com.drabenex.crackme.core.domain.media.DownloadMediaService;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.domain.message.attachment.MessageAttachment;
import com.drabenex.crackme.core.infrastructure.media.connector.exceptions.RequestCancelledException;
import com.drabenex.crackme.core.infrastructure.media.connector.exceptions.RequestFailedException;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.Map;

public class DownloadMedia {

    private final DownloadMediaService downloadMediaService;
    private final PublishSubject<MessageEvent> eventPublisher;
    private final MessageRepository messageRepository;
    private final MediaProgressListener progressListener;
    /**
     * Keyed by message type; a missing key makes get return null, and the resulting
     * NullPointerException is caught in execute and handled as a cancel.
     */
    private final Map<String, PathProvider> pathProviders;

    public DownloadMedia(DownloadMediaService downloadMediaService, PublishSubject<MessageEvent> eventPublisher, MessageRepository messageRepository, MediaProgressListener progressListener, Map<String, PathProvider> pathProviders) {
        this.downloadMediaService = downloadMediaService;
        this.eventPublisher = eventPublisher;
        this.messageRepository = messageRepository;
        this.progressListener = progressListener;
        this.pathProviders = pathProviders;
    }

    public void execute(String messageId) {
        messageRepository.find(messageId)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe((Consumer<CrackMessage>) this::execute);
    }

    public void execute(final CrackMessage message) {
        // Requires the message to have a first attachment, since get is called without a presence
        // check.
        MessageAttachment attachment = message.getFirstAttachment().get();

        try {
            downloadAttachment(message, attachment);
        } catch (IOException | IllegalArgumentException | RequestFailedException | RequestCancelledException | NullPointerException exception) {
            // Every listed exception, RequestCancelledException included, ends in the same cancel
            // path.
            cancelDownload(message);
        }
    }

    private void downloadAttachment(final CrackMessage message, final MessageAttachment attachment) throws IOException {
        // When the service already reports this remote path as downloading, the whole download is
        // skipped with no event or status change, so repeated calls don't start a second transfer.
        if (!downloadMediaService.isDownloading(attachment.getRemotePath())) {

            String filePath = pathProviders
                    .get(message.getType())
                    .provideNewPath()
                    .getAbsolutePath();

            // Progress events for this message are published while download runs; the local path
            // is saved only after it returns without throwing.
            downloadMediaService.download(attachment.getRemotePath(), filePath, progressListener.createProgressListener(message));

            saveLocalPath(message, filePath);

            eventPublisher.onNext(MessageEvent.createEventForDownloadComplete(message, filePath));
        }
    }

    private void cancelDownload(CrackMessage message) {
        // Reloads the message by id so the status change applies to the repository copy, then
        // publishes the cancel event before saving it.
        messageRepository.find(message.getId()).subscribe(messageFound -> {
            messageFound.getFirstAttachment().ifPresent(attachment -> {
                attachment.updateStatus(1);
            });
            eventPublisher.onNext(MessageEvent.createEventForMediaCanceled(messageFound));
            messageRepository.put(messageFound);
        });
    }

    private void saveLocalPath(CrackMessage message, String filePath) {
        message.getFirstAttachment().ifPresent(attachment -> {
            attachment.updateLocalPath(filePath);
            // Status 6 is the same value UploadMedia sets after a successful upload.
            attachment.updateStatus(6);
            messageRepository.put(message);
        });
    }

}
