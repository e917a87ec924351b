/*
 * Holds a context and an event key. Applied to each tracker subscribed to that key, it reports an
 * out-of-session custom event named by key.name().
 */
package com.drabenex.useranalytics;

import android.content.Context;

import com.drabenex.useranalytics.tracker.Tracker;

final class OutOfSessionCustomEventTrackAction implements UserInfoAnalytics.TrackerAction {

    final UserInfoKey key;
    final Context context;

    OutOfSessionCustomEventTrackAction(Context context, UserInfoKey key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public void apply(Tracker tracker) {
        tracker.trackCustomEventOutOfSession(context, key.name());
    }
}
