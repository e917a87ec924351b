package com.drabenex.tools.tracking;

import android.app.Activity;
import android.content.Context;

import com.drabenex.utils.Logger;

/**
 * A session of use lasts from the first screen started to the last one stopped; its length is
 * logged when it ends.
 */
public class SessionTracker {

    private static final String TAG = "SessionTracker";

    protected Context context;

    private int startedActivities;
    private long sessionStart;

    public void onActivityStart(Activity activity) {
        if (startedActivities++ == 0) {
            sessionStart = System.currentTimeMillis();
            Logger.i(TAG, "session start " + activity.getClass().getSimpleName());
        }
    }

    public void onActivityStop(Activity activity) {
        if (startedActivities > 0 && --startedActivities == 0) {
            Logger.i(TAG, "session end after " + (System.currentTimeMillis() - sessionStart) + " ms");
        }
    }

    public boolean isInSession() {
        return startedActivities > 0;
    }
}
