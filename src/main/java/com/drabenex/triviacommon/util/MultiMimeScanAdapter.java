/*
 * Adapts the platform scan-completed callback to ScanGallerySystemListener for multi-file scans
 * with MIME types. It passes each path and its content Uri straight through; the Uri is null if
 * the scan failed.
 */
package com.drabenex.triviacommon.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MultiMimeScanAdapter implements MediaScannerConnection.OnScanCompletedListener {
    final GalleryScanUtil.ScanGallerySystemListener listener;

    MultiMimeScanAdapter(GalleryScanUtil.ScanGallerySystemListener listener) {
                        this.listener = listener;
                    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        listener.onScanCompleted(path, uri);
    }
}
