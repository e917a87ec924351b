/*
 * All work goes through the Context given at construction. New files go into a per-type folder
 * under app storage and are named by the current time; images are written as JPEG; video length
 * comes from the file's metadata in milliseconds. The gallery and the camera reach files through a
 * media-scanner broadcast and a FileProvider Uri.
 */
package com.drabenex.crackme.core.infrastructure.file;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the chat's media: where new ones go, saving images, video length and the gallery.
 */
public class MediaHelper {

    private final Context context;

    public MediaHelper(Context context) {
        this.context = context;
    }

    public File createMediaFile(String type, String extension) throws IOException {
        // App-specific external files dir when available, otherwise internal files dir; type
        // "audio" gives a folder crackme/audio under it.
        File directory = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "crackme/" + type);
        // Throws only when the folder is missing and mkdirs fails; an existing folder is reused.
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Can't create " + directory);
        }
        // Only a File object is made, named by current milliseconds plus the extension; two calls
        // within one millisecond for the same type and extension get the same file.
        return new File(directory, System.currentTimeMillis() + "." + extension);
    }

    public File saveBitmapIntoFile(Bitmap bitmap, File file) {
        try (FileOutputStream output = new FileOutputStream(file)) {
            // JPEG at quality 85; an IOException from opening, writing or closing the stream is
            // rethrown unchecked.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    public long getVideoLength(File videoFile) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration key holds milliseconds as text; missing metadata, or a RuntimeException
            // from setting the data source, gives 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // Wrapped so an exception from release can't replace the value returned above.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void addMediaToGallery(File file) {
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.setData(Uri.fromFile(file));
        // Asks the media scanner, by broadcast, to index the file.
        context.sendBroadcast(scan);
    }

    /**
     * A content Uri (the app's file provider) for the file at the path, to hand to the camera app.
     */
    public Uri makeContentURIFromFile(String path) {
        // The authority is the package name plus a fixed suffix; it must match a FileProvider
        // declared for the app, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".crackme.fileprovider", new File(path));
    }
}
