/*
 * After the scanner indexes an added file, starts a cache reload of the stored type with a no-op
 * callback and ignores the path and Uri. startLoad's freshness rules still apply to this reload.
 */
package com.drabenex.triviacommon.util;

import android.net.Uri;

class ScanAddListener implements GalleryScanUtil.ScanGallerySystemListener {
    final DirectoryCache cache;
    final int type;

    ScanAddListener(DirectoryCache cache, int type) {
            this.cache = cache;
            this.type = type;
        }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        cache.startLoad(type, new NoOpAction(this));
    }}
