/*
 * Stand-in for the Ogury Presage SDK (io.presage; not served here). Plain stand-in: no ad is
 * reachable from it, so every interstitial load reports no ad available (on the main thread).
 * Members written from the callers in the project.
 */
package io.presage.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import io.presage.common.AdConfig;

public final class PresageInterstitial {
    private final AdConfig config;
    private PresageInterstitialCallback callback;

    public PresageInterstitial(Activity activity, AdConfig config) {
        this.config = config;
    }

    public void setInterstitialCallback(PresageInterstitialCallback callback) {
        this.callback = callback;
    }

    public void load() {
        final PresageInterstitialCallback current = callback;
        if (current != null) new Handler(Looper.getMainLooper()).post(() -> {
            current.onAdNotAvailable();
            current.onAdNotLoaded();
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
