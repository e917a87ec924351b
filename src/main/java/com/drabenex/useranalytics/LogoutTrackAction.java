/*
 * Wraps a logout so it can be replayed on any Tracker later: apply passes the stored context to
 * onLogout.
 */
package com.drabenex.useranalytics;

import android.content.Context;

import com.drabenex.useranalytics.tracker.Tracker;

final class LogoutTrackAction implements UserInfoAnalytics.TrackerAction {
    final Context context;

    LogoutTrackAction(Context context) {
        this.context = context;
    }

    @Override
    public void apply(Tracker tracker) {
        tracker.onLogout(context);
    }
}
