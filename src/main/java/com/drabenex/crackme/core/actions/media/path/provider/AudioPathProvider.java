/*
 * Supplies new audio files, passing MediaHelper "audio" and the "m4a" extension.
 */
package com.drabenex.crackme.core.actions.media.path.provider;

import com.drabenex.crackme.core.infrastructure.file.MediaHelper;

import java.io.File;
import java.io.IOException;

public class AudioPathProvider implements PathProvider {

    private final MediaHelper mediaHelper;

    public AudioPathProvider(MediaHelper mediaHelper) {
        this.mediaHelper = mediaHelper;
    }

    @Override
    public File provideNewPath() throws IOException {
        // Any IOException from MediaHelper goes to the caller unchanged, and GetFilePath turns it
        // into a Single error.
        return mediaHelper.createMediaFile("audio", "m4a");
    }
}
