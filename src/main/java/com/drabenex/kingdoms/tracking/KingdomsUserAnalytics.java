package com.drabenex.kingdoms.tracking;

import android.content.Context;

import com.drabenex.kingdoms.KingdomsApplication;
import com.drabenex.kingdoms.dto.DashboardDto;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoKey;

/**
 * The game's user analytics: tells the trackers who logged in and the user's dashboard state, and
 * subscribes the app's events tracker to the events the server asks for.
 */
public class KingdomsUserAnalytics {

    protected Context context;

    protected FacebookManager facebookManager;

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
     * Subscribes the app's events tracker to events named by the server.
     */
    public void addDynamicEvents(UserInfoKey[] events) {
        UserInfoAnalytics.addTrackerEvents(((KingdomsApplication) context.getApplicationContext()).getEventsTracker(), events);
    }
}
