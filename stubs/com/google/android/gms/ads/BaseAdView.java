/*
 * Stand-in for Google Mobile Ads (play-services-ads 18.3/19.x API; no registry serves it).
 * Plain stand-in: no ad network is reachable from it, so every ad request answers "no fill"
 * (on the main thread, as the SDK does) and nothing is ever shown. Members written from the
 * callers in the project.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** The banner view: its loads answer "no fill", so it stays empty. */
public class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    protected void requestAd() {
        final AdListener listener = adListener;
        if (listener != null) StandInMainThread.post(() -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
    }

    /** Null: no ad was ever loaded. */
    public ResponseInfo getResponseInfo() {
        return null;
    }

    public String getMediationAdapterClassName() {
        return null;
    }
}
