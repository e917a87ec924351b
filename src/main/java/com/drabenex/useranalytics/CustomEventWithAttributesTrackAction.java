/*
 * Holds a context, an event key and attributes. Applied to each tracker subscribed to the key, it
 * reports a custom event named by key.name() and hands the same attributes object to each tracker
 * in turn.
 */
package com.drabenex.useranalytics;

import android.content.Context;

import com.drabenex.useranalytics.tracker.Tracker;

final class CustomEventWithAttributesTrackAction implements UserInfoAnalytics.TrackerAction {

    final UserInfoKey key;
    final UserInfoAttributes attributes;
    final Context context;

    CustomEventWithAttributesTrackAction(Context context, UserInfoKey key, UserInfoAttributes attributes) {
        this.context = context;
        this.key = key;
        this.attributes = attributes;
    }

    @Override
    public void apply(Tracker tracker) {
        tracker.trackCustomEvent(context, key.name(), attributes);
    }
}
