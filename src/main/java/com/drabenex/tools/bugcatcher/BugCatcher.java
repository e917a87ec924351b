/*
 * Draws a window into a full-size bitmap: the dialog's window when the given dialog is showing
 * one, otherwise the activity's window. The bitmap is written as a PNG, named by the current time,
 * into the app's files directory; the file is returned, or null.
 */
package com.drabenex.tools.bugcatcher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.drabenex.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Debug tool: saves a PNG of what the user sees (the dialog when one is shown) in the app's files.
 */
public class BugCatcher {

    public static File takeScreenshot(Activity activity, DialogFragment dialogFragment) {
        View view = dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().getWindow() != null
                ? dialogFragment.getDialog().getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        // A view not yet laid out has no size, and createBitmap rejects a zero width or height, so
        // nothing is saved.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(activity.getFilesDir(), "bugcatcher_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Logger.e("BugCatcher", "Could not save the screenshot", e);
            return null;
        }
        return file;
    }
}
