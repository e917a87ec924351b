/*
 * Holds a context, an event key and attributes, and reports an out-of-session custom event named
 * by key.name() to each subscribed tracker. The attributes may be null, as the public overload
 * that builds it allows.
 */
package com.drabenex.useranalytics;

import android.content.Context;

import com.drabenex.useranalytics.tracker.Tracker;

final class OutOfSessionCustomEventWithAttributesTrackAction implements UserInfoAnalytics.TrackerAction {

    final UserInfoKey key;
    final UserInfoAttributes attributes;
    final Context context;

    OutOfSessionCustomEventWithAttributesTrackAction(Context context, UserInfoKey key, UserInfoAttributes attributes) {
        this.context = context;
        this.key = key;
        this.attributes = attributes;
    }

    @Override
    public void apply(Tracker tracker) {
        tracker.trackCustomEventOutOfSession(context, key.name(), attributes);
    }
}
