package com.drabenex.crackme.utils;

import android.text.format.DateUtils;

/**
 * Formats the times the chat shows.
 */
public class TimeUtils {

    /**
     * The time since the contact's last activity, e.g. "5 minutes ago".
     */
    public static String formatLastActivity(long lastActivity) {
        return DateUtils.getRelativeTimeSpanString(lastActivity, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
