/*
 * Builds a service whose showPopup checks a flag in private preferences, shows an accept dialog
 * with the terms title, message and button texts, and then sets the flag.
 */
package com.drabenex.gamescommon.gdpr;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

/**
 * Makes the terms of use service of an activity: the popup shows once on the device.
 */
public final class TermsOfUseServiceFactory {

    private static final String PREFERENCES = "terms_of_use";
    private static final String SHOWN = "shown";
    private static final String TAG = "terms_of_use_popup";

    private TermsOfUseServiceFactory() {
    }

    /**
     * The returned lambda keeps the activity and reads the preferences on each call, so one
     * service can be called many times and only the first call shows anything.
     */
    public static TermsOfUseService instance(final FragmentActivity activity) {
        return () -> {
            final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            if (preferences.getBoolean(SHOWN, false)) {
                return;
            }
            AcceptDialogFragment dialog = AcceptDialogFragment.newFragment(activity.getString(R.string.terms_of_use_title),
                    activity.getString(R.string.terms_of_use_message), activity.getString(R.string.terms_of_use_accept), new Bundle());
            dialog.show(activity.getSupportFragmentManager(), TAG);
            // The flag is set right after showing, not on acceptance, so a dismissed dialog is not
            // shown again either.
            preferences.edit().putBoolean(SHOWN, true).apply();
        };
    }
}
