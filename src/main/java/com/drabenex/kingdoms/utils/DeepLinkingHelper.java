/*
 * Stores at most one pending deep link as a string in a private SharedPreferences file, where an
 * empty string means no link is pending.
 */
package com.drabenex.kingdoms.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class DeepLinkingHelper {

    public static final String DEFERRED_DEEP_LINKING = "DEFERRED_DEEP_LINKING";
    /**
     * This is cached on first use from whichever Context arrives first and reused afterwards.
     */
    private static SharedPreferences preferences;

    private static SharedPreferences getPreferences(final Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("com.drabenex.kingdoms." + DeepLinkingHelper.class.getSimpleName(), Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static String getDeferredDeepLink(final Context context) {
        return getPreferences(context).getString(DEFERRED_DEEP_LINKING, "");
    }

    public static boolean hasDeferredDeepLink(final Context context) {
        return !TextUtils.isEmpty(getDeferredDeepLink(context));
    }

    public static void removeDeferredDeepLink(final Context context) {
        // This clears the link by writing an empty string, which hasDeferredDeepLink treats as
        // absent, and apply writes to disk asynchronously.
        getPreferences(context).edit().putString(DEFERRED_DEEP_LINKING, "").apply();
    }

    public static void saveDeferredDeepLink(final Context context, final String deepLink) {
        getPreferences(context).edit().putString(DEFERRED_DEEP_LINKING, deepLink).apply();
    }
}
