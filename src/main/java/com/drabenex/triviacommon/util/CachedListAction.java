/*
 * Callback run on the main thread after a background load; it hands the newly stored list to the
 * cache's listener if one is still registered.
 */
package com.drabenex.triviacommon.util;

class CachedListAction implements DirectoryCache.DirectoryCacheAction {
    final DirectoryCache cache;

    CachedListAction(DirectoryCache cache) {
                            this.cache = cache;
                        }

    @Override
    public void execute() {
        if (cache.listener != null) {
            cache.listener.onLoadedList(cache.getCachedList());
        }
    }
}
