package com.drabenex.gamescommon.apprater;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

/**
 * Decides when to ask the user to rate the app: after the app has been used a few times over a
 * few days. Once asked, it counts again from zero, so the question comes back only after as much
 * use again.
 */
public class AppRaterManager {

    static final String PREFERENCES = "app_rater";
    static final String LAUNCH_COUNT = "launch_count";
    static final String FIRST_LAUNCH = "first_launch";
    static final int LAUNCHES_UNTIL_PROMPT = 7;
    static final long TIME_UNTIL_PROMPT = 3 * DateUtils.DAY_IN_MILLIS;

    protected Context appContext;

    /**
     * Counts this visit; true when it is time to show the rate dialog.
     */
    public boolean showRateDialog(Activity activity) {
        SharedPreferences preferences = appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long firstLaunch = preferences.getLong(FIRST_LAUNCH, 0);
        int launches = preferences.getInt(LAUNCH_COUNT, 0) + 1;
        SharedPreferences.Editor editor = preferences.edit();
        if (firstLaunch == 0) {
            firstLaunch = now;
            editor.putLong(FIRST_LAUNCH, firstLaunch);
        }
        boolean show = launches >= LAUNCHES_UNTIL_PROMPT && now - firstLaunch >= TIME_UNTIL_PROMPT;
        if (show) {
            editor.putInt(LAUNCH_COUNT, 0).putLong(FIRST_LAUNCH, now);
        } else {
            editor.putInt(LAUNCH_COUNT, launches);
        }
        editor.apply();
        return show;
    }
}
