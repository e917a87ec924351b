/*
 * Image send for camera captures: the scaled, rotated bitmap is written back over the captured
 * file at the Uri's path, and that same file is used for the message.
 */
package com.drabenex.crackme.core.actions.media;

import android.graphics.Bitmap;
import android.net.Uri;

import com.drabenex.crackme.core.domain.message.MessageEvent;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.infrastructure.file.MediaHelper;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Scheduler;

import java.io.File;

public class SendImageMessageFromCamera extends SendImageMessage {

    public SendImageMessageFromCamera(GetBitmap getBitmap, UploadMedia uploadMedia,
                                      MessageRepository messageRepository, PublishSubject<MessageEvent> eventPublisher,
                                      Scheduler scheduler, MediaHelper mediaHelper) {
        super(getBitmap, uploadMedia, messageRepository, eventPublisher, scheduler, mediaHelper);
    }

    @Override
    protected File saveImageFile(Uri imagePath, Bitmap bitmap) {
        // Overwrites the capture in place, so its original pixels are replaced by the decoded,
        // possibly downsampled bitmap.
        mediaHelper.saveBitmapIntoFile(bitmap, new File(imagePath.getPath()));
        return new File(imagePath.getPath());
    }
}
