/*
 * Adapts the platform scan-completed callback to ScanGallerySystemListener for multi-file scans
 * without MIME types. It forwards each path and its Uri, which is null if that file's scan failed.
 */
package com.drabenex.triviacommon.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MultiScanAdapter implements MediaScannerConnection.OnScanCompletedListener {
    final GalleryScanUtil.ScanGallerySystemListener listener;

    MultiScanAdapter(GalleryScanUtil.ScanGallerySystemListener listener) {
                    this.listener = listener;
                }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        listener.onScanCompleted(path, uri);
    }
}
