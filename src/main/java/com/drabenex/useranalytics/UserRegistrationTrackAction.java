/*
 * Holds a context and reports a user registration to each tracker it is applied to. The dispatcher
 * sends it to every registered tracker.
 */
package com.drabenex.useranalytics;

import android.content.Context;

import com.drabenex.useranalytics.tracker.Tracker;

final class UserRegistrationTrackAction implements UserInfoAnalytics.TrackerAction {
    final Context context;

    UserRegistrationTrackAction(Context context) {
        this.context = context;
    }

    @Override
    public void apply(Tracker tracker) {
        tracker.trackUserRegistration(context);
    }
}
