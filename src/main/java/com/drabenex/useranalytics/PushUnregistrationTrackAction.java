/*
 * Holds a context and asks the tracker to unregister from push notifications. It is applied only
 * to trackers registered with usePush.
 */
package com.drabenex.useranalytics;

import android.content.Context;

import com.drabenex.useranalytics.tracker.Tracker;

final class PushUnregistrationTrackAction implements UserInfoAnalytics.TrackerAction {
    final Context context;

    PushUnregistrationTrackAction(Context context) {
        this.context = context;
    }

    @Override
    public void apply(Tracker tracker) {
        tracker.unregisterForPushNotifications(context);
    }
}
