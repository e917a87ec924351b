package com.drabenex.gamescommon.analytics;

/**
 * Values the social screens report with their analytics: what the user did to another player and
 * which screen the action started from.
 */
public class SocialAnalytics {

    public enum SocialAction {
        FOLLOW, UNFOLLOW, BLOCK, UNBLOCK
    }

    public enum EventFrom {
        DASHBOARD
    }
}
