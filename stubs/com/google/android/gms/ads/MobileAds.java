/*
 * Stand-in for Google Mobile Ads (play-services-ads 18.3/19.x API; no registry serves it).
 * Plain stand-in: no ad network is reachable from it, so every ad request answers "no fill"
 * (on the main thread, as the SDK does) and nothing is ever shown. Members written from the
 * callers in the project.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

/** Initialization completes at once with the SDK itself, and no mediation network, ready. */
public final class MobileAds {
    private static InitializationStatus initializationStatus;

    private MobileAds() {
    }

    /** Null until initialize has completed. */
    public static InitializationStatus getInitializationStatus() {
        return initializationStatus;
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        final InitializationStatus status = new InitializationStatus(Collections.singletonMap(
                "com.google.android.gms.ads.MobileAds", new AdapterStatus(AdapterStatus.State.READY, "Stand-in SDK, no ad network", 0)));
        StandInMainThread.post(() -> {
            initializationStatus = status;
            if (listener != null) listener.onInitializationComplete(status);
        });
    }
}
