/*
 * A lazily created, process-wide holder of the Appboy instance, built on the first getInstance
 * call.
 */
package com.drabenex.kingdoms.appboy;

import android.content.Context;

import com.appboy.Appboy;

/**
 * The screens' handle on Appboy.
 */
public class AppboyManager {

    private static AppboyManager instance;

    protected final Appboy appboy;

    protected AppboyManager(Context context) {
        this.appboy = Appboy.getInstance(context);
    }

    public static AppboyManager getInstance(Context context) {
        if (instance == null) {
            // The application context is stored rather than the caller's, so an activity passed
            // here is not held by the singleton.
            instance = new AppboyManager(context.getApplicationContext());
        }
        return instance;
    }
}
