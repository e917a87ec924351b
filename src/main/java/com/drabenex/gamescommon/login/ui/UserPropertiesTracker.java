package com.drabenex.gamescommon.login.ui;

import android.content.Context;

import com.drabenex.useranalytics.UserInfoAnalytics;

/**
 * Tells the user analytics that a new account was registered.
 */
class UserPropertiesTracker {

    private final Context context;

    UserPropertiesTracker(Context context) {
        this.context = context;
    }

    void registerSuccess(String type) {
        UserInfoAnalytics.trackUserRegistration(context);
    }
}
