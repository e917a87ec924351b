/*
 * Every method is static and keeps no state, taking the Context it needs on each call; the
 * keyboard helpers meet at hideKeyboardFromWindow, which both hideKeyboard here and KeyboardUtils
 * reach, and the size helpers read the current display metrics.
 */
package com.drabenex.utils;

import android.content.Context;
import android.os.IBinder;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

/**
 * Helpers shared by the screens: toasts, keyboard, screen sizes, validation.
 */
public class Utils {

    public static void showLongToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static float dipsToPixels(Context context, float dips) {
        // Converts using the display density: at density 2.0, 16 dips become 32 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, context.getResources().getDisplayMetrics());
    }

    public static int getWidthScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static void hideKeyboardFromWindow(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the call is skipped rather than crashing.
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Hides the keyboard of the focused view of an activity; any other context has no window to
     * take it from.
     */
    public static void hideKeyboard(Context context) {
        if (context instanceof FragmentActivity) {
            View focus = ((FragmentActivity) context).getCurrentFocus();
            // No focused view means no window token to pass, so nothing is hidden.
            if (focus != null) {
                hideKeyboardFromWindow(context, focus.getWindowToken());
            }
        }
    }

    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Toggles rather than shows, so calling it while the keyboard is already up hides it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Shows the error on the field in the given colour.
     */
    public static void setEditTextErrorWithColor(EditText editText, String error, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(error);
        // The span runs from 0 to error.length(), colouring the whole message.
        builder.setSpan(new ForegroundColorSpan(color), 0, error.length(), 0);
        editText.setError(builder);
    }

    public static boolean checkEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 0 when the app has no drawable of that name.
     */
    public static int getDrawableResourceIdByName(Context context, String name) {
        // getIdentifier resolves by name at run time, so "flag_fr" gives the id of
        // R.drawable.flag_fr when that drawable exists.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * "Name Surname More" becomes "Name S.": the first word, then the initial of the second.
     */
    public static String shortenSurname(String name) {
        // Splitting the trimmed string on runs of whitespace means "  Ana   Maria " yields two
        // words and gives "Ana M.".
        String[] words = name.trim().split("\\s+");
        if (words.length < 2) {
            // With fewer than two words the input is returned as given, surrounding spaces
            // included: " Ana " stays " Ana ".
            return name;
        }
        return words[0] + " " + words[1].charAt(0) + ".";
    }
}
