/*
 * Static helpers for attachments: encode a bitmap as JPEG Base64 text, resolve a Uri to a file
 * path, delete a file by path, and read an image's orientation from its bounds without decoding
 * its pixels.
 */
package com.drabenex.crackme.core.infrastructure.file;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AndroidFileUtils {

    public static String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // JPEG at quality 70 of 100; NO_WRAP keeps the Base64 text on one line with no line
        // breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, output);
        return Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The file path of a file or media-store content Uri.
     */
    public static String getPath(Context context, Uri uri) {
        // A Uri without a scheme is taken as a plain path.
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        // Asks the content resolver for the DATA column; when it returns no cursor or no row, the
        // Uri's own path is the fallback.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        } finally {
            cursor.close();
        }
    }

    public static boolean deleteFile(Context context, String path) {
        // A null path returns false instead of throwing; so does a file that doesn't exist or
        // can't be deleted.
        return path != null && new File(path).delete();
    }

    /**
     * Landscape when the image at the path is wider than high; a file that can't be decoded (a
     * video) counts as portrait.
     */
    public static Orientation getOrientation(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With only bounds requested, decodeFile returns no bitmap and puts the sizes into
        // outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The test is strictly greater, so a square 500 by 500 image counts as portrait.
        return options.outWidth > options.outHeight ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
    }

    public enum Orientation {
        LANDSCAPE,
        PORTRAIT;

        public boolean isLandscape() {
            return this == LANDSCAPE;
        }
    }
}
