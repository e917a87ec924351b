/*
 * Creates and sends a video message for a recorded camera clip. On the injected scheduler it
 * builds a Base64 thumbnail from a mini-kind frame, reads the duration through MediaHelper,
 * registers the file with the gallery and builds a message for the current user. The message is
 * then stored, announced as new and uploaded. Unlike the image flow, the video file is uploaded
 * unchanged, and any error while building the message goes to an empty handler.
 */
package com.drabenex.crackme.core.actions.media;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.infrastructure.file.AndroidFileUtils;
import com.drabenex.crackme.core.infrastructure.file.MediaHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.io.File;
import java.util.concurrent.Callable;

public class SendVideoMessageFromCamera {

    private final UploadMedia uploadMedia;
    private final MessageRepository messageRepository;
    private final PublishSubject<MessageEvent> eventPublisher;
    private final Scheduler scheduler;
    private final MediaHelper mediaHelper;

    public SendVideoMessageFromCamera(UploadMedia uploadMedia, MessageRepository messageRepository, PublishSubject<MessageEvent> eventPublisher, Scheduler scheduler, MediaHelper mediaHelper) {
        this.uploadMedia = uploadMedia;
        this.messageRepository = messageRepository;
        this.eventPublisher = eventPublisher;
        this.scheduler = scheduler;
        this.mediaHelper = mediaHelper;
    }

    public void execute(final String caption, Uri imagePath, AndroidFileUtils.Orientation orientation) {
        Observable
                .fromCallable((Callable<CrackMessage>) () -> {
                    String thumbNail = encodeThumbnail(imagePath);
                    // The Uri is read as a plain file path, the same path the thumbnail step just
                    // used.
                    File videoFile = new File(imagePath.getPath());
                    long durationInMilliseconds = mediaHelper.getVideoLength(videoFile);
                    mediaHelper.addMediaToGallery(videoFile);
                    return createVideoMessage(caption, orientation, videoFile, thumbNail, durationInMilliseconds);
                })
                .observeOn(scheduler)
                .subscribeOn(scheduler)
                .subscribe((Consumer<CrackMessage>) message -> storeAndUpload(message),
                        (Consumer<Throwable>) throwable -> { });
    }

    private void storeAndUpload(CrackMessage message) {
        // Persisted first so the status writes made by UploadMedia apply to a stored message.
        messageRepository.put(message);
        eventPublisher.onNext(MessageEvent.createEventForNewMessage(message));
        uploadMedia.execute(message);
    }

    private CrackMessage createVideoMessage(String caption, AndroidFileUtils.Orientation orientation, File imageFile, String thumbNail, long durationInMilliseconds) {
        return CrackMessage
                .fromLocalVideoPath(imageFile.getAbsolutePath(), orientationCode( orientation), thumbNail, caption, Configuration.getCurrentUser(), durationInMilliseconds);
    }

    private String encodeThumbnail(Uri imagePath) {
        // If no frame can be extracted this yields null, and the recycle call below throws, ending
        // the send in the empty error handler.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(imagePath.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);

        String base64 = AndroidFileUtils.encodeBitmapToBase64(bitmap);
        // Recycled once encoded, since the message keeps only the Base64 string.
        bitmap.recycle();
        return base64;
    }

    private String orientationCode(AndroidFileUtils.Orientation orientation) {
        // Same one-letter orientation code as the image flow: "l" for landscape, "p" otherwise.
        return orientation.isLandscape() ? "l" : "p";
    }
}
