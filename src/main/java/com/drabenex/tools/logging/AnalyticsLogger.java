/*
 * Logs each tagged event as its id plus parameters. It also counts started activities, logging a
 * session start when the count leaves zero and a session end when it returns to zero.
 */
package com.drabenex.tools.logging;

import android.app.Activity;
import android.content.Context;

import com.drabenex.tools.logging.event.BaseAnalyticsEvent;
import com.drabenex.utils.Logger;

/**
 * Records the analytics events of the app and the screens' sessions (from onStart to onStop) in
 * the log.
 */
public class AnalyticsLogger {

    private static final String TAG = "AnalyticsLogger";

    protected Context context;

    /**
     * Activities between onStart and onStop: A starts (0→1, start logged), B starts (2), A stops
     * (1), B stops (0, end logged naming B).
     */
    private int startedActivities;

    public void tagEvent(BaseAnalyticsEvent event) {
        Logger.i(TAG, "event " + event.getEventId() + " " + event.getParameters());
    }

    public void onStart(Activity activity) {
        if (startedActivities++ == 0) {
            Logger.i(TAG, "session start " + activity.getClass().getSimpleName());
        }
    }

    public void onStop(Activity activity) {
        // The positive check keeps a stop without a matching start from taking the count below
        // zero.
        if (startedActivities > 0 && --startedActivities == 0) {
            Logger.i(TAG, "session end " + activity.getClass().getSimpleName());
        }
    }
}
