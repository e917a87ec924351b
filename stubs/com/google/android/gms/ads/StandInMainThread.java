/*
 * Stand-in for Google Mobile Ads (play-services-ads 18.3/19.x API; no registry serves it).
 * Plain stand-in: no ad network is reachable from it, so every ad request answers "no fill"
 * (on the main thread, as the SDK does) and nothing is ever shown. Members written from the
 * callers in the project.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Posts the stand-in's callbacks on the main thread. */
public final class StandInMainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private StandInMainThread() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
