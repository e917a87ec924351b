/*
 * Holds a login's context, user id and extra value, and hands all three to a tracker's onLogin
 * when applied. The same stored values go to each tracker it is applied to.
 */
package com.drabenex.useranalytics;

import android.content.Context;

import com.drabenex.useranalytics.tracker.Tracker;

final class LoginTrackAction implements UserInfoAnalytics.TrackerAction {
    final Context context;
    final String userId;
    final String extra;

    LoginTrackAction(Context context, String userId, String extra) {
        this.context = context;
        this.userId = userId;
        this.extra = extra;
    }

    @Override
    public void apply(Tracker tracker) {
        tracker.onLogin(context, userId, extra);
    }
}
