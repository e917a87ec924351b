/*
 * Holds a context and a push id and forwards both to the tracker's push registration. It is
 * applied only to trackers registered with usePush.
 */
package com.drabenex.useranalytics;

import android.content.Context;

import com.drabenex.useranalytics.tracker.Tracker;

final class PushRegistrationTrackAction implements UserInfoAnalytics.TrackerAction {
    final Context context;
    final String pushId;

    PushRegistrationTrackAction(Context context, String pushId) {
        this.context = context;
        this.pushId = pushId;
    }

    @Override
    public void apply(Tracker tracker) {
        tracker.registerForPushNotifications(context, pushId);
    }
}
