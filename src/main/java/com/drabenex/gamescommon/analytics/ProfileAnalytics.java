package com.drabenex.gamescommon.analytics;

/**
 * Values the profile analytics report: the screen a user profile was opened from.
 */
public class ProfileAnalytics {

    public enum ProfileSource {
        CHAT
    }
}
