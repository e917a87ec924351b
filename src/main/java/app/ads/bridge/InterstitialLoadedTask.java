/*
 * Deferred callback posted by AdEventBridge.interstitialLoaded. It keeps the ad and its listener,
 * and its b() override logs and then calls listener.c(ad).
 */
package app.ads.bridge;

import android.content.Context;

class InterstitialLoadedTask extends com.bravotra.android.core.h.c_2 {
    final com.bravotra.android.Ads.v ad;
    final com.bravotra.android.Ads.v.b_2 listener;
    final AdEventBridge controller;

    InterstitialLoadedTask(AdEventBridge controller, Context c, com.bravotra.android.Ads.v.b_2 listener, com.bravotra.android.Ads.v ad) {
        super(c);
        this.controller = controller;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void b() {
        com.bravotra.android.core.a_2.d("BravotraSDK", "dbg: >>>> ### onInterstitialLoaded() ###");
        listener.c(ad);
    }
}
