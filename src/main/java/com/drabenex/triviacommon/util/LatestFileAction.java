/*
 * Main-thread callback after a background load; it gives the listener the first stored item, which
 * is the newest by date added. An empty list or a missing listener produces no call. The list is
 * stored before this runs, so it is not null here.
 */
package com.drabenex.triviacommon.util;

import com.drabenex.triviacommon.gallery.FileItem;

import java.util.List;

class LatestFileAction implements DirectoryCache.DirectoryCacheAction {
    final DirectoryCache cache;

    LatestFileAction(DirectoryCache cache) {
            this.cache = cache;
        }

    @Override
    public void execute() {
        List<FileItem> list = cache.getCachedList();
        if (cache.listener != null && !list.isEmpty()) {
                            cache.listener.onLoadedLatestFile(list.get(0));
                        }
    }
}
