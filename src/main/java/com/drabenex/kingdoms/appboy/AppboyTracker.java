/*
 * Opens an Appboy session as a screen starts and closes it as it stops, so onActivityStart calls
 * must be paired with onActivityStop; resume and pause do nothing.
 */
package com.drabenex.kingdoms.appboy;

import android.app.Activity;

import com.appboy.Appboy;

/**
 * Keeps Appboy's session open while a tracked screen is showing.
 */
public class AppboyTracker {

    public void onActivityStart(Activity activity) {
        Appboy.getInstance(activity).openSession(activity);
    }

    public void onActivityStop(Activity activity) {
        Appboy.getInstance(activity).closeSession(activity);
    }

    public void onActivityResume(Activity activity) {
    }

    public void onActivityPause(Activity activity) {
    }
}
