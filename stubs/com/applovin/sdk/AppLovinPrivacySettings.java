/*
 * Stand-in for the AppLovin SDK (com.applovin:applovin-sdk; not served here): the privacy
 * setting the consent code sets. It only keeps the value; no ad network is reached.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private static Boolean hasUserConsent;

    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }

    public static Boolean hasUserConsent(Context context) {
        return hasUserConsent;
    }
}
