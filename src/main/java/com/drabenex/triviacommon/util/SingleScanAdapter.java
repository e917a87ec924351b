/*
 * Adapts the platform scan-completed callback to ScanGallerySystemListener for a single-file scan
 * with no MIME type. It forwards the path and its Uri, which is null on failure.
 */
package com.drabenex.triviacommon.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class SingleScanAdapter implements MediaScannerConnection.OnScanCompletedListener {
    final GalleryScanUtil.ScanGallerySystemListener listener;

    SingleScanAdapter(GalleryScanUtil.ScanGallerySystemListener listener) {
                this.listener = listener;
            }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        listener.onScanCompleted(path, uri);
    }
}
