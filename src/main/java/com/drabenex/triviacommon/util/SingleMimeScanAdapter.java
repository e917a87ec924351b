/*
 * Adapts the platform scan-completed callback to ScanGallerySystemListener for a single-file scan
 * with a MIME type. It forwards the path and a Uri that is null if the scan failed.
 */
package com.drabenex.triviacommon.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class SingleMimeScanAdapter implements MediaScannerConnection.OnScanCompletedListener {
    final GalleryScanUtil.ScanGallerySystemListener listener;

    SingleMimeScanAdapter(GalleryScanUtil.ScanGallerySystemListener listener) {
                    this.listener = listener;
                }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        listener.onScanCompleted(path, uri);
    }
}
