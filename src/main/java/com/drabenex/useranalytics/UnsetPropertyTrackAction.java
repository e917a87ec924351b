/*
 * Holds a context and a UserInfoKey until a Tracker is handed to apply, which asks that tracker to
 * unset the attribute for that key.
 */
package com.drabenex.useranalytics;

import android.content.Context;

import com.drabenex.useranalytics.tracker.Tracker;

final class UnsetPropertyTrackAction implements UserInfoAnalytics.TrackerAction {
    final Context context;
    final UserInfoKey key;

    UnsetPropertyTrackAction(Context context, UserInfoKey key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public void apply(Tracker tracker) {
        tracker.unsetUserAttribute(context, key);
    }
}
