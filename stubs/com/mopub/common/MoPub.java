/*
 * Stand-in for the MoPub SDK 5.10 (com.mopub:mopub-sdk). Plain stand-in: no ad network is
 * reachable from it, so every banner and interstitial load fails with NO_FILL (on the main
 * thread) and nothing is shown. Members written from the callers in the project.
 */
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Initialization finishes at once, on the main thread. */
public class MoPub {
    private static boolean initialized;

    public static void initializeSdk(Context context, SdkConfiguration configuration, final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            if (listener != null) listener.onInitializationFinished();
        });
    }

    public static boolean isSdkInitialized() {
        return initialized;
    }
}
