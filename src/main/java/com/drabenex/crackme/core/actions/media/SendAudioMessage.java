/*
 * Creates and sends an audio message from a recorded file path. On the injected scheduler it reads
 * the clip's duration from the file's metadata and builds a message for the current user. It then
 * stores the message, publishes a new-message event and starts the upload. Any failure while
 * building the message ends in an empty error handler, so nothing is stored or published.
 */
package com.drabenex.crackme.core.actions.media;

import android.media.MediaMetadataRetriever;

import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.infrastructure.file.MediaHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.io.File;
import java.util.concurrent.Callable;

import lombok.SneakyThrows;

public class SendAudioMessage {

    private final UploadMedia uploadMedia;
    protected final MessageRepository messageRepository;
    private final PublishSubject<MessageEvent> eventPublisher;
    private final Scheduler scheduler;
    protected final MediaHelper mediaHelper;

    public SendAudioMessage(UploadMedia uploadMedia, MessageRepository messageRepository, PublishSubject<MessageEvent> eventPublisher, Scheduler scheduler, MediaHelper mediaHelper) {
        this.uploadMedia = uploadMedia;
        this.messageRepository = messageRepository;
        this.eventPublisher = eventPublisher;
        this.scheduler = scheduler;
        this.mediaHelper = mediaHelper;
    }

    public void execute(final String caption, final String path) {
        Observable
                .fromCallable((Callable<CrackMessage>) () -> {
                    File audioFile = fileFromPath(path);
                    return createAudioMessage(caption, audioFile);
                })
                .observeOn(scheduler)
                .subscribeOn(scheduler)
                .subscribe((Consumer<CrackMessage>) message -> storeAndUpload(message),
                        (Consumer<Throwable>) throwable -> { });
    }

    private File fileFromPath(String path) {
        return new File(path);
    }

    @SneakyThrows
    private CrackMessage createAudioMessage(String caption, File audioFile) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String value;
        try {
            retriever.setDataSource(audioFile.getAbsolutePath());
            value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            // Released in finally so the retriever is freed even when setDataSource throws.
            retriever.release();
        }
        // Duration comes back as a string of milliseconds; if the file has no duration metadata,
        // value is null and parsing throws, which aborts the send.
        long longValue = Long.valueOf(value);

        return CrackMessage
                .fromLocalAudioPath(audioFile.getAbsolutePath(), caption, Configuration.getCurrentUser(), longValue);
    }

    private void storeAndUpload(CrackMessage message) {
        // Stores before publishing and uploading so the upload's status writes, and any listener
        // reacting to the event, act on a message already in the repository.
        messageRepository.put(message);
        eventPublisher.onNext(MessageEvent.createEventForNewMessage(message));
        uploadMedia.execute(message);
    }
}
