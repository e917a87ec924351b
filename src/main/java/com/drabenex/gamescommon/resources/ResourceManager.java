package com.drabenex.gamescommon.resources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.drabenex.gamescommon.dashboard.impl.banner.ResourceFolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

/**
 * Reads image resources by screen density: drawables kept in the app's assets (cached in memory
 * until clearCache) and images kept in a resource folder, fetched from a server when missing.
 */
public class ResourceManager {

    /**
     * Screen densities, lowest first, with the folder/name suffix of each.
     */
    public enum ScreenDensity {
        LDPI("ldpi", DisplayMetrics.DENSITY_LOW),
        MDPI("mdpi", DisplayMetrics.DENSITY_MEDIUM),
        HDPI("hdpi", DisplayMetrics.DENSITY_HIGH),
        XHDPI("xhdpi", DisplayMetrics.DENSITY_XHIGH),
        XXHDPI("xxhdpi", DisplayMetrics.DENSITY_XXHIGH);

        private final String value;
        private final int dpi;

        ScreenDensity(String value, int dpi) {
            this.value = value;
            this.dpi = dpi;
        }

        public String getValue() {
            return value;
        }
    }

    private static ResourceManager instance;

    Context context;

    private final HashMap<String, Drawable> drawableCache = new HashMap<String, Drawable>();

    public static synchronized ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    /**
     * The density of this screen, capped at max: the highest one not above the screen's dpi.
     */
    public static ScreenDensity getScreenDensity(Context context, ScreenDensity max) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        ScreenDensity result = ScreenDensity.LDPI;
        for (ScreenDensity density : ScreenDensity.values()) {
            if (density.dpi <= dpi && density.ordinal() <= max.ordinal()) {
                result = density;
            }
        }
        return result;
    }

    /**
     * The folder name of the resources for this screen, at most max: "xhdpi" and so on.
     */
    public static String getResourcePrefix(Context context, ScreenDensity max) {
        return getScreenDensity(context, max).getValue();
    }

    public ScreenDensity getScreenDensity() {
        return getScreenDensity(context, ScreenDensity.XXHDPI);
    }

    /**
     * The asset at path as a drawable scaled by scaleFactor, or null when it can't be read.
     */
    public Drawable getDrawable(String path, float scaleFactor) {
        String key = path + "@" + scaleFactor;
        Drawable drawable = drawableCache.get(key);
        if (drawable == null) {
            InputStream in = null;
            try {
                in = context.getAssets().open(path);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    return null;
                }
                if (scaleFactor != 1) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scaleFactor)),
                            Math.max(1, (int) (bitmap.getHeight() * scaleFactor)), true);
                }
                drawable = new BitmapDrawable(context.getResources(), bitmap);
                drawableCache.put(key, drawable);
            } catch (IOException e) {
                return null;
            } finally {
                close(in);
            }
        }
        return drawable;
    }

    public void clearCache() {
        drawableCache.clear();
    }

    /**
     * The image stored in folder under name. Throws FileNotFoundException when there is none.
     */
    public Bitmap readBitmap(ResourceFolder folder, String name) throws FileNotFoundException {
        File file = new File(folder.getDirectory(), name);
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath() + " not found");
        }
        return BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * The image under name in folder, fetched first from url when the folder doesn't have it.
     */
    public Bitmap readBitmapFromServer(String url, ResourceFolder folder, String name) throws FileNotFoundException {
        File file = new File(folder.getDirectory(), name);
        if (!file.exists()) {
            InputStream in = null;
            FileOutputStream out = null;
            try {
                in = new URL(url).openStream();
                out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                file.delete();
                throw new FileNotFoundException(url + ": " + e.getMessage());
            } finally {
                close(in);
                close(out);
            }
        }
        return readBitmap(folder, name);
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
