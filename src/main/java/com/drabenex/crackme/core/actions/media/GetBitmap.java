/*
 * Decodes an image from a Uri into a bitmap that is scaled down toward a requested size and
 * rotated to match its EXIF orientation. execute resolves the Uri to a file path.
 * decodeSampledBitmap first reads only the bounds, then takes an integer sample size from
 * computeSampleSize. It decodes the pixels with that factor and applies any rotation last.
 */
package com.drabenex.crackme.core.actions.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.drabenex.crackme.core.infrastructure.file.AndroidFileUtils;

public class GetBitmap {

    private final Context context;

    public GetBitmap(Context context) {
        this.context = context;
    }

    private Bitmap decodeSampledBitmap(String path, float reqWidth, float reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int width = options.outWidth;
        int height = options.outHeight;

        int inSampleSize = computeSampleSize(reqWidth, reqHeight, width, height);

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;

        // Stays null when the EXIF data can't be read, in which case the decoded bitmap is
        // returned unrotated.
        Matrix matrix = null;

        ExifInterface exif;
        try {
            exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // For normal or unlisted orientations the matrix stays identity, and the bitmap still
            // goes through createBitmap.
            matrix = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
            }


        } catch (Exception ignored) {
        }


        // A null result here, from a file that can't be decoded, is returned to the caller as is.
        Bitmap preRotate = BitmapFactory.decodeFile(path, options);

        Bitmap rotated;
        if (preRotate != null && matrix != null) {
            // The decoder may round the sample size down, so use the decoded bitmap's real size
            rotated = Bitmap.createBitmap(preRotate, 0, 0, preRotate.getWidth(), preRotate.getHeight(), matrix, true);
        } else {
            rotated = preRotate;
        }

        return rotated;
    }

    public Bitmap execute(Uri uri, int reqWidth, int reqHeight) {
        String path = AndroidFileUtils.getPath(context, uri);
        // The int sizes widen to float so computeSampleSize divides without integer truncation.
        return decodeSampledBitmap(path, reqWidth, reqHeight);
    }

    private int computeSampleSize(float reqWidth, float reqHeight, int width, int height) {
        final float widthRatio = width / reqWidth;
        final float heightRatio = height / reqHeight;
        // Taking the smaller ratio keeps both sides at least the requested size before any
        // rounding by the decoder. Example: 4000x3000 for 1024x768 gives 3.9 and 3.9, floored to
        // 3. 500x400 gives 0.49 and 0.52, ceiled to 1, so small images are not upscaled.
        float decimal = Math.min(widthRatio, heightRatio);
        decimal = decimal < 1 ? (float) Math.ceil(decimal) : (float) Math.floor(decimal);
        return (int) decimal;
    }
}
