package com.drabenex.kingdoms.tracking;

import android.app.Application;
import android.content.Context;

import com.drabenex.kingdoms.dto.DashboardDto;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoKey;
import com.drabenex.useranalytics.tracker.Tracker;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's user analytics: registers the app's trackers, tells them who logged in and the
 * user's dashboard state, and subscribes them to the events the server asks for.
 */
public class KingdomsUserAnalytics {

    protected Context context;

    protected FacebookManager facebookManager;

    private final List<Tracker> trackers = new ArrayList<Tracker>();

    /**
     * Registers a tracker for the given events (and purchases, Facebook data, push tokens).
     */
    public void registerTracker(Application application, Tracker tracker, UserInfoKey[] events) {
        UserInfoAnalytics.registerTrackerForEvents(application, tracker, events, true, true, true);
        trackers.add(tracker);
    }

    public void onLogin(Context context, long userId, String email) {
        UserInfoAnalytics.onLogin(context, String.valueOf(userId), email);
        UserInfoAnalytics.trackCustomUserAttribute(context, KingdomsUserInfoKeys.USER_ID, userId);
        UserInfoAnalytics.trackCustomUserAttribute(context, KingdomsUserInfoKeys.USER_ID_MODULE_1000, (int) (userId % 1000));
    }

    public void logDashboardAttributes(Context context, DashboardDto dashboard) {
        UserInfoAnalytics.trackCustomUserAttribute(context, KingdomsUserInfoKeys.COINS_BALANCE, dashboard.getCoins());
        UserInfoAnalytics.trackCustomUserAttribute(context, KingdomsUserInfoKeys.CRYSTALS_BALANCE, dashboard.getCrystals());
        if (dashboard.getGames() != null) {
            UserInfoAnalytics.trackCustomUserAttribute(context, KingdomsUserInfoKeys.GAMES_OPEN, dashboard.getGames().size());
        }
    }

    /**
     * Subscribes the registered trackers to events named by the server.
     */
    public void addDynamicEvents(UserInfoKey[] events) {
        for (Tracker tracker : trackers) {
            UserInfoAnalytics.addTrackerEvents(tracker, events);
        }
    }
}
