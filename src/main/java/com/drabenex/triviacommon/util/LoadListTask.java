/*
 * Background job started by DirectoryCache.startLoad: it queries the media list, stores it in the
 * shared cache, and then posts the callback to the main thread. Storing comes before posting so
 * that the callback reads the new list.
 */
package com.drabenex.triviacommon.util;

import android.os.Handler;
import android.os.Looper;

import com.drabenex.triviacommon.gallery.FileItem;

import java.util.List;

class LoadListTask implements Runnable {
    final DirectoryCache cache;
    final int mediaType;
    final DirectoryCache.DirectoryCacheAction callback;


    LoadListTask(DirectoryCache cache, int mediaType, DirectoryCache.DirectoryCacheAction callback) {
        this.cache = cache;
        this.mediaType = mediaType;
        this.callback = callback;
    }

    // Queries off the main thread, then runs the callback on the main thread
    @Override
    public void run() {
        List<FileItem> list = cache.queryFiles(mediaType);
        cache.storeList(mediaType, list);
        // A handler on the main looper lets the listener safely touch views.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ActionRunnable(this));
    }
}
