/*
 * Forwards InterstitialAd callbacks to the mediation CustomEventInterstitialListener, so an
 * interstitial loaded by AdXCustomEvent reports back to mediation. Most callbacks map one to one
 * and load results are also logged. Leaving the application is reported as a click followed by
 * left-application.
 */
package com.drabenex.admob.adx;

import com.drabenex.utils.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

public class AdXInterstitialListener extends AdListener {

    private CustomEventInterstitialListener interstitialListener;

    public AdXInterstitialListener(CustomEventInterstitialListener interstitialListener) {
        this.interstitialListener = interstitialListener;
    }

    @Override
    public void onAdClosed() {
        this.interstitialListener.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.interstitialListener.onAdFailedToLoad(errorCode);
        Logger.log("admob ads Failed", "Interstitial AdX Ad Call Failed, Error Code " + errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        // The click is sent before left-application, whereas AdXBannerListener reports its click
        // when the ad opens.
        this.interstitialListener.onAdClicked();
        this.interstitialListener.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        this.interstitialListener.onAdLoaded();
        Logger.log("admob ads Success", "Interstitial AdX Ad Call Succeeded");
    }

    @Override
    public void onAdOpened() {
        this.interstitialListener.onAdOpened();
    }

}
