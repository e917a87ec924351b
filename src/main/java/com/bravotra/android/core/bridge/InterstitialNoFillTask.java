/*
 * Tells an interstitial's listener that loading failed with the fixed reason "No fill", after
 * logging the same text. The listener and interstitial are captured at construction, and
 * onLoadFailed only forwards to them.
 */
package com.bravotra.android.core.bridge;

import android.content.Context;

import com.bravotra.android.core.SdkLogger;
import com.bravotra.android.core.tasks.ContextTask;

class InterstitialNoFillTask extends ContextTask {
    final com.bravotra.android.Ads.InterstitialInner.Listener listener;
    final com.bravotra.android.Ads.InterstitialInner interstitial;
    final AdController owner;

    InterstitialNoFillTask(AdController instance, Context context, com.bravotra.android.Ads.InterstitialInner.Listener interstitialsProxyListener, com.bravotra.android.Ads.InterstitialInner interstitialsR) {
        super(context);
        owner = instance;
        listener = interstitialsProxyListener;
        interstitial = interstitialsR;
    }

    @Override
    public void onLoadFailed() {
        SdkLogger.d("AdKit", "dbg: >>>> ### onInterstitialLoadFailed(No fill) ###");
        // listener is used without a null check, so whoever posts this task must pass a non-null
        // one.
        listener.onInterstitialLoadFailed(interstitial, "No fill");
    }
}
