/*
 * Empty callback for reloads started after a media scan, so that the cache refreshes without
 * calling the listener.
 */
package com.drabenex.triviacommon.util;

class NoOpAction implements DirectoryCache.DirectoryCacheAction {
    final ScanAddListener scanListener;

    NoOpAction(ScanAddListener scanListener) {
            this.scanListener = scanListener;
        }

    @Override
    public void execute() {

    }
}
