/*
 * Forwards to Utils.hideKeyboardFromWindow, hiding the soft keyboard attached to the given window
 * token.
 */
package com.drabenex.utils;

import android.content.Context;
import android.os.IBinder;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtils {

    public static void hideKeyboard(Context context, IBinder windowToken) {
        Utils.hideKeyboardFromWindow(context, windowToken);
    }
}
