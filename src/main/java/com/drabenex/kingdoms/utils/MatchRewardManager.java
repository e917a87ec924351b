package com.drabenex.kingdoms.utils;

import android.content.Context;

/**
 * Remembers, across screens, that a match reward (one more life) is waiting to be shown on the
 * dashboard.
 */
public class MatchRewardManager {

    private static final String PREFERENCES = "match_reward";
    private static final String SHOW_PLUS_ONE_LIFE = "show_plus_one_life";

    protected Context context;

    public boolean shouldShowPlusOneLifeEvent() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(SHOW_PLUS_ONE_LIFE, false);
    }

    public void setShowPlusOneLifeEvent(boolean show) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(SHOW_PLUS_ONE_LIFE, show).apply();
    }
}
