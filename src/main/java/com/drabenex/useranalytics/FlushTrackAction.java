/*
 * Holds a context and asks each tracker it is applied to to flush. The dispatcher applies it to
 * every registered tracker.
 */
package com.drabenex.useranalytics;

import android.content.Context;

import com.drabenex.useranalytics.tracker.Tracker;

final class FlushTrackAction implements UserInfoAnalytics.TrackerAction {
    final Context context;

    FlushTrackAction(Context context) {
        this.context = context;
    }

    @Override
    public void apply(Tracker tracker) {
        tracker.flush(context);
    }
}
