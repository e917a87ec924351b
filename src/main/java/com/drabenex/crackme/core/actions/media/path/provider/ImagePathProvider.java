/*
 * Supplies new image files, passing MediaHelper "image" and the "jpg" extension.
 */
package com.drabenex.crackme.core.actions.media.path.provider;

import com.drabenex.crackme.core.infrastructure.file.MediaHelper;

import java.io.File;
import java.io.IOException;

public class ImagePathProvider implements PathProvider {

    private final MediaHelper mediaHelper;

    public ImagePathProvider(MediaHelper mediaHelper) {
        this.mediaHelper = mediaHelper;
    }

    @Override
    public File provideNewPath() throws IOException {
        // Any IOException from MediaHelper goes to the caller unchanged, and GetFilePath turns it
        // into a Single error.
        return mediaHelper.createMediaFile("image", "jpg");
    }
}
