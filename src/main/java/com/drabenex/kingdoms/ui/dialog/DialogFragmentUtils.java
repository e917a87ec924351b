/*
 * Stretches a dialog fragment's window to fill its parent in both directions. Does nothing when
 * the fragment, its dialog or the dialog's window is null.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public class DialogFragmentUtils {
    public static void adjustSizeToWindow(DialogFragment dialogFragment) {
        if (dialogFragment != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Checked on every call, so calling this before the dialog exists simply returns
            // without changing anything.
            if (dialogFragment.getDialog() == null || dialogFragment.getDialog().getWindow() == null) {
                return;
            }
            Window window = dialogFragment.getDialog().getWindow();
            // Copies the attributes first so only width and height change, to MATCH_PARENT in both
            // directions.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }
}
