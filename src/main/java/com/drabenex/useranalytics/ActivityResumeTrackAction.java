/*
 * Command object that holds an activity and, when the dispatcher applies it to a tracker, passes
 * that activity to the tracker's onResume.
 */
package com.drabenex.useranalytics;

import android.app.Activity;

import com.drabenex.useranalytics.tracker.Tracker;

final class ActivityResumeTrackAction implements UserInfoAnalytics.TrackerAction {
    final Activity activity;

    ActivityResumeTrackAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(Tracker tracker) {
        tracker.onResume(activity);
    }
}
