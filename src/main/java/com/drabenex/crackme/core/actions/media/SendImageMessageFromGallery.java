/*
 * Image send for images picked from the gallery: the source file is left untouched, and the scaled
 * bitmap is saved to a new path from the injected PathProvider.
 */
package com.drabenex.crackme.core.actions.media;

import android.graphics.Bitmap;
import android.net.Uri;

import com.drabenex.crackme.core.actions.media.path.provider.PathProvider;
import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.infrastructure.file.MediaHelper;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Scheduler;

import java.io.File;
import java.io.IOException;

public class SendImageMessageFromGallery extends SendImageMessage {

    private final PathProvider pathProvider;

    public SendImageMessageFromGallery(GetBitmap getBitmap, UploadMedia uploadMedia,
                                       MessageRepository messageRepository, PublishSubject<MessageEvent> eventPublisher,
                                       Scheduler scheduler, MediaHelper mediaHelper,
                                       PathProvider pathProvider) {
        super(getBitmap, uploadMedia, messageRepository, eventPublisher, scheduler, mediaHelper);
        this.pathProvider = pathProvider;
    }

    @Override
    protected File saveImageFile(Uri imagePath, Bitmap bitmap) {
        File path;
        try {
            // saveImageFile declares no checked exceptions, so a failure to get a path is rethrown
            // unchecked with a message. It travels through the callable in SendImageMessage to the
            // caller's onError.
            path = pathProvider.provideNewPath();
        } catch (IOException | NullPointerException e) {
            throw new RuntimeException("Can't generate image path", e);
        }
        // Returns the file that saveBitmapIntoFile reports, and its path becomes the message's
        // local path.
        return mediaHelper.saveBitmapIntoFile(bitmap, path);
    }
}
