package com.drabenex.kingdoms.lives;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's one-time notices kept on the device: the warnings shown before suggesting and
 * before rating questions of a channel appear until the user accepts them once.
 */
public class LivesController {

    private static final String PREFERENCES = "lives_controller";
    private static final String SUGGEST_WARNING_SHOWN = "suggest_warning_shown";
    private static final String ACCEPT_REJECT_WARNING_SHOWN = "accept_reject_warning_shown";

    private final SharedPreferences preferences;

    LivesController(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean shouldShowSuggestWarning() {
        return !preferences.getBoolean(SUGGEST_WARNING_SHOWN, false);
    }

    public void setSuggestWarningShown() {
        preferences.edit().putBoolean(SUGGEST_WARNING_SHOWN, true).apply();
    }

    public boolean shouldShowAcceptRejectWarning() {
        return !preferences.getBoolean(ACCEPT_REJECT_WARNING_SHOWN, false);
    }

    public void setAcceptRejectWarningShown() {
        preferences.edit().putBoolean(ACCEPT_REJECT_WARNING_SHOWN, true).apply();
    }
}
