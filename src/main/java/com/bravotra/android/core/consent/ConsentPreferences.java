/*
 * Reads IAB consent keys from the default SharedPreferences, wrapping each read in AdController's
 * beforePreferencesRead and afterPreferencesRead calls. A missing consent string comes back as
 * "Nil", and a missing GDPR flag as "0".
 */
package com.bravotra.android.core.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bravotra.android.core.bridge.AdController;

public class ConsentPreferences {
    public static String getConsentString(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        AdController.beforePreferencesRead();
        String consentString = preferences.getString("IABConsent_ConsentString","Nil");
        AdController.afterPreferencesRead();
        return consentString;
    }

    public static String getSubjectToGdpr(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        AdController.beforePreferencesRead();
        String subjectToGdpr = preferences.getString("IABConsent_SubjectToGDPR","Nil");
        // The comparison ignores case, so a stored nil also becomes "0"; any other stored text is
        // returned unchanged.
        if (subjectToGdpr.equalsIgnoreCase("Nil")) subjectToGdpr = "0";
        AdController.afterPreferencesRead();
        return subjectToGdpr;
    }

}
