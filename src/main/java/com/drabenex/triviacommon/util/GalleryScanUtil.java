/*
 * Overloads of MediaScannerConnection.scanFile that ask the system media scanner to index one or
 * more files, optionally with MIME types and a completion listener. The listener overloads wrap
 * ScanGallerySystemListener in an adapter for the platform callback, which the scanner calls once
 * for each scanned path. The remaining overloads pass no callback. DirectoryCache uses the
 * single-path listener form to reload its list after a file is added.
 */
package com.drabenex.triviacommon.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.Arrays;

public class GalleryScanUtil {


    public static void scanGallerySystem(Context context, String fileName, ScanGallerySystemListener listener) {
        MediaScannerConnection.scanFile(context,
                new String[]{fileName}, null, new SingleScanAdapter(listener));
    }

    public static void scanGallerySystem(Context context, String fileName, String mimeType, ScanGallerySystemListener listener) {
        MediaScannerConnection.scanFile(context,
                new String[]{fileName}, new String[]{mimeType}, new SingleMimeScanAdapter(listener));
    }

    public static void scanGallerySystem(Context context, String[] filenames, ScanGallerySystemListener listener) {
        MediaScannerConnection.scanFile(context,
                filenames, null, new MultiScanAdapter(listener));
    }

    public static void scanGallerySystem(Context context, String[] filenames, String[] mimeTypes, ScanGallerySystemListener listener) {
        // mimeTypes pairs with filenames by index, so both arrays should have the same length.
        MediaScannerConnection.scanFile(context,
                filenames, mimeTypes, new MultiMimeScanAdapter(listener));
    }


    public static void scanGallerySystem(Context context, String[] filenames, String[] mimeTypes) {
        MediaScannerConnection.scanFile(context,
                filenames, mimeTypes, null);

    }

    public static void scanGallerySystem(Context context, String[] filenames, String mimeType) {
        // Repeats the single type once per file to build the parallel array that the scanner
        // takes.
        String[] mimeTypes = new String[filenames.length];
        Arrays.fill(mimeTypes, mimeType);
        MediaScannerConnection.scanFile(context,
                filenames, mimeTypes, null);

    }

    public static void scanGallerySystem(Context context, String filename, String mimeType) {
        MediaScannerConnection.scanFile(context,
                new String[]{filename}, new String[]{mimeType}, null);
    }

    public static void scanGallerySystem(Context context, String filename) {
        MediaScannerConnection.scanFile(context,
                new String[]{filename}, null, null);
    }


    public interface ScanGallerySystemListener {

        void onScanCompleted(String path, Uri uri);

    }

}
