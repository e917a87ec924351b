/*
 * Process-wide cache of typefaces, loaded either from the fonts folder in assets or from a file
 * path, and keyed by the string given. Both get methods lock the map so that each font is created
 * once. A load failure returns null and caches nothing, so the next call tries again.
 */
package com.drabenex.triviacommon.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class Typefaces {

    private static final Hashtable<String, Typeface> cache = new Hashtable<>();

    public static Typeface get(Context context, String assetPath) {
        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                try {
                    Typeface t = Typeface.createFromAsset(context.getAssets(),
                            "fonts/" + assetPath);
                    cache.put(assetPath, t);
                } catch (Exception e) {
                    return null;
                }
            }
            return cache.get(assetPath);
        }
    }

    public static void removeFromCache(String fontPath) {
        if (cache.containsKey(fontPath)) {
            cache.remove(fontPath);
        }
    }

    /**
     * Shares its map with the asset loader, so an asset name and a file path given as the same
     * string map to the same entry.
     */
    public static Typeface get(String path) {
        synchronized (cache) {
            if (!cache.containsKey(path)) {
                try {
                    Typeface t = Typeface.createFromFile(path);
                    cache.put(path, t);
                } catch (Exception e) {
                    return null;
                }
            }
            return cache.get(path);
        }
    }

}
