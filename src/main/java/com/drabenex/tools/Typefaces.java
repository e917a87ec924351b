/*
 * Loads typefaces either from the app's fonts asset folder or from a file path, and keeps each one
 * in a static cache that both loaders share. Repeated lookups of the same string reuse one
 * instance until removeFromCache drops it.
 */
package com.drabenex.tools;

import android.content.Context;
import android.graphics.Typeface;

import com.drabenex.utils.Logger;

import java.util.Hashtable;

/**
 * Clase utilitaria para acceder a los Tpyefaces para nuestros custom Views.
 */
public class Typefaces {

    private static final Hashtable<String, Typeface> typefaceCache = new Hashtable<String, Typeface>();

    public static Typeface get(Context c, String assetPath) {
        synchronized (typefaceCache) {
            // A failed load caches nothing and returns null, so a later call with the same path
            // tries again.
            if (!typefaceCache.containsKey(assetPath)) {
                try {
                    Typeface t = Typeface.createFromAsset(c.getAssets(),
                            "fonts/" + assetPath);
                    typefaceCache.put(assetPath, t);
                } catch (Exception e) {
                    Logger.e("Typefaces", "Could not get typeface '"
                            + assetPath + "' because " + e.getMessage());
                    return null;
                }
            }
            return typefaceCache.get(assetPath);
        }
    }

    public static void removeFromCache(String assetPath){
        if(typefaceCache.containsKey(assetPath))
            typefaceCache.remove(assetPath);
    }

    public static Typeface get(String assetPath) {
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(assetPath)) {
                try {
                    // Here the string is a file system path used unchanged, and it also serves as
                    // the cache key.
                    Typeface t = Typeface.createFromFile(assetPath);
                    typefaceCache.put(assetPath, t);
                } catch (Exception e) {
                    Logger.e("Typefaces", "Could not get typeface '"
                            + assetPath + "' because " + e.getMessage());
                    return null;
                }
            }
            return typefaceCache.get(assetPath);
        }
    }

}
