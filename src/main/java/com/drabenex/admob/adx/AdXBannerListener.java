/*
 * Adapts an AdView listener to the mediation CustomEventBannerListener, so a banner loaded through
 * a custom event reports back to mediation. Most SDK callbacks are forwarded one to one.
 * onAdLoaded also hands over the AdView to display, and onAdOpened is reported as a click followed
 * by an open.
 */
package com.drabenex.admob.adx;

import com.drabenex.utils.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public class AdXBannerListener extends AdListener {

    private CustomEventBannerListener bannerListener;
    /**
     * The view handed to onAdLoaded; it is meant to be the same AdView this listener is attached
     * to.
     */
    private AdView adView;

    public AdXBannerListener(CustomEventBannerListener bannerListener, AdView adView) {
        this.bannerListener = bannerListener;
        this.adView = adView;
    }

    @Override
    public void onAdClosed() {
        this.bannerListener.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.bannerListener.onAdFailedToLoad(errorCode);
        Logger.log("admob ads Failed", "Banner AdX Ad Call Failed, Error Code " + errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        this.bannerListener.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        // Mediation needs the loaded view itself in order to place it.
        this.bannerListener.onAdLoaded(this.adView);
        Logger.log("admob ads Success", "Banner AdX Ad Call Succeeded");
    }

    @Override
    public void onAdOpened() {
        // The click is sent before the open, so mediation counts the click when the ad opens.
        this.bannerListener.onAdClicked();
        this.bannerListener.onAdOpened();
    }
}
