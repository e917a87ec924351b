/*
 * Captures a whole UserInfoAttributes bundle with its context so the same update can later be
 * applied to any Tracker; apply forwards both to trackCustomUserAttributes as they are.
 */
package com.drabenex.useranalytics;

import android.content.Context;

import com.drabenex.useranalytics.tracker.Tracker;

final class UserAttributesTrackAction implements UserInfoAnalytics.TrackerAction {
    final Context context;
    final UserInfoAttributes attributes;

    UserAttributesTrackAction(Context context, UserInfoAttributes attributes) {
        this.context = context;
        this.attributes = attributes;
    }

    @Override
    public void apply(Tracker tracker) {
        tracker.trackCustomUserAttributes(context, attributes);
    }
}
