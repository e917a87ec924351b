/*
 * Holds an activity so that, when applied to a tracker, it reports that activity's stop through
 * onStop.
 */
package com.drabenex.useranalytics;

import android.app.Activity;

import com.drabenex.useranalytics.tracker.Tracker;

final class ActivityStopTrackAction implements UserInfoAnalytics.TrackerAction {
    final Activity activity;

    ActivityStopTrackAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(Tracker tracker) {
        tracker.onStop(activity);
    }
}
