/*
 * Keeps Bitmap/Canvas pairs keyed by URL in one static map shared by all instances. The first
 * constructor call creates the map.
 */
package com.drabenex.tools.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public class RoundedViewCache {
    private static Map<String, Pair<Bitmap, Canvas>> bitmapCache;

    public RoundedViewCache() {
        if (bitmapCache==null) bitmapCache = new HashMap<String, Pair<Bitmap, Canvas>>();
    }

    public void cleanCache(){
        for (Pair<Bitmap,Canvas> pair: bitmapCache.values()) {
            if (pair.first!=null && !pair.first.isRecycled())
                pair.first.recycle();
        }
        bitmapCache.clear();
    }

    public Pair<Bitmap, Canvas> get(String url){
        return bitmapCache.get(url);
    }

    public void put(final String url, Pair<Bitmap, Canvas> bitmap){
        // The size check runs before the insert. When 11 entries exist, the whole cache is
        // recycled and cleared, so it never holds more than 11, and evicted bitmaps must not be
        // reused.
        if (bitmapCache.size()>10) cleanCache();
        bitmapCache.put(url, bitmap);
    }

}
