/*
 * Holds a context and an event key. Applied to each tracker subscribed to that key, it reports a
 * custom event named by the key's name() string.
 */
package com.drabenex.useranalytics;

import android.content.Context;

import com.drabenex.useranalytics.tracker.Tracker;

final class CustomEventTrackAction implements UserInfoAnalytics.TrackerAction {
    final Context context;
    final UserInfoKey eventKey;

    CustomEventTrackAction(Context context, UserInfoKey eventKey) {
        this.context = context;
        this.eventKey = eventKey;
    }

    @Override
    public void apply(Tracker tracker) {
        tracker.trackCustomEvent(context, eventKey.name());
    }
}
