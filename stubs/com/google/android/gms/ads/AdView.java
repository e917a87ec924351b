/*
 * Stand-in for Google Mobile Ads (play-services-ads 18.3/19.x API; no registry serves it).
 * Plain stand-in: no ad network is reachable from it, so every ad request answers "no fill"
 * (on the main thread, as the SDK does) and nothing is ever shown. Members written from the
 * callers in the project.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void loadAd(AdRequest request) {
        requestAd();
    }
}
