/*
 * Base flow for sending an image message, with subclasses deciding where the full-size image file
 * is written. On the injected scheduler execute encodes a thumbnail decoded at a 256x256 request
 * size as Base64 and decodes the image at the configured size. saveImageFile then writes it, the
 * file is registered with the gallery, and a message for the current user is built. The message is
 * stored, announced as new and uploaded; any error in these steps goes to the caller's onError
 * consumer.
 */
package com.drabenex.crackme.core.actions.media;

import android.graphics.Bitmap;
import android.net.Uri;

import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.infrastructure.file.AndroidFileUtils;
import com.drabenex.crackme.core.infrastructure.file.MediaHelper;

import com.annimon.stream.function.Supplier;
import com.annimon.stream.Optional;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.io.File;
import java.util.concurrent.Callable;

public abstract class SendImageMessage {

    private final GetBitmap getBitmap;
    private final UploadMedia uploadMedia;
    protected final MessageRepository messageRepository;
    private final PublishSubject<MessageEvent> eventPublisher;
    private final Scheduler scheduler;
    protected final MediaHelper mediaHelper;

    SendImageMessage(GetBitmap getBitmap, UploadMedia uploadMedia, MessageRepository messageRepository, PublishSubject<MessageEvent> eventPublisher, Scheduler scheduler, MediaHelper mediaHelper) {
        this.getBitmap = getBitmap;
        this.uploadMedia = uploadMedia;
        this.messageRepository = messageRepository;
        this.eventPublisher = eventPublisher;
        this.scheduler = scheduler;
        this.mediaHelper = mediaHelper;
    }

    private File createImageFile(Uri imagePath) {
        Bitmap bitmap = getBitmap.execute(imagePath, Configuration.getImageWidth(), Configuration.getImageHeight());
        File imageFile = saveImageFile(imagePath, bitmap);
        // Recycled right after saving to release the pixel memory; callers keep only the returned
        // File.
        bitmap.recycle();
        return imageFile;
    }

    public void execute(final String caption, Uri imagePath, final AndroidFileUtils.Orientation orientation, Consumer<Throwable> onError) {
        Observable
                .fromCallable((Callable<CrackMessage>) () -> {
                    // Runs before createImageFile, which in the camera subclass overwrites the
                    // file this Uri points to.
                    String thumbNail = encodeThumbnail(imagePath);
                    File imageFile = createImageFile(imagePath);
                    mediaHelper.addMediaToGallery(imageFile);
                    return createImageMessage(caption, orientation, imageFile, thumbNail);
                })
                .observeOn(scheduler)
                .subscribeOn(scheduler)
                .subscribe((Consumer<CrackMessage>) message -> storeAndUpload(message), onError);
    }


    private String encodeThumbnail(Uri imagePath) {
        // A null decode becomes a RuntimeException here, which stops the callable and reaches
        // onError before any file is written.
        Bitmap thumbnail = Optional
                .ofNullable(getBitmap.execute(imagePath, 256, 256))
                .orElseThrow((Supplier<RuntimeException>) RuntimeException::new);


        String base64 = AndroidFileUtils.encodeBitmapToBase64(thumbnail);
        thumbnail.recycle();

        return base64;
    }

    private CrackMessage createImageMessage(String caption, AndroidFileUtils.Orientation orientation, File imageFile, String thumbNail) {
        return CrackMessage
                .fromLocalImagePath(imageFile.getAbsolutePath(), orientationCode(orientation), thumbNail, caption, Configuration.getCurrentUser());
    }

    /**
     * Persisted first, then announced, then uploaded through UploadMedia on the io scheduler, so
     * status updates apply to a stored message.
     */
    private void storeAndUpload(CrackMessage message) {
        messageRepository.put(message);
        eventPublisher.onNext(MessageEvent.createEventForNewMessage(message));
        uploadMedia.execute(message);
    }

    private String orientationCode(AndroidFileUtils.Orientation orientation) {
        // Orientation is sent as a one-letter code: "l" for landscape, "p" otherwise.
        return orientation.isLandscape() ? "l" : "p";
    }

    /**
     * Implementations return the file that now holds the bitmap; its absolute path becomes the
     * message's local path, which the upload reads.
     */
    protected abstract File saveImageFile(Uri imagePath, Bitmap bitmap);
}
