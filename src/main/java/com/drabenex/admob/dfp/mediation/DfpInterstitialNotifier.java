package com.drabenex.admob.dfp.mediation;

import com.drabenex.adsinterface.events.AdEvent;
import com.drabenex.adsinterface.events.AdEventListener;
import com.drabenex.adsinterface.events.AdUnit;
import com.google.android.gms.ads.AdRequest;

public class DfpInterstitialNotifier {

    private AdEventListener adEventListener;
    private AdUnit adRequestProperties;
    /**
     * Shared by every event and built once, so the network name is fixed when the notifier is
     * created.
     */
    private AdEvent.AdEventBuilder builder;

    DfpInterstitialNotifier(AdEventListener adEventListener, AdUnit adRequestProperties, AdEvent.AdEventBuilder builder) {
        this.adEventListener = adEventListener;
        this.adRequestProperties = adRequestProperties;
        this.builder = builder;
    }

    public void notifyAdRequest() {
        adEventListener.onAdRequest(adRequestProperties);
    }

    public void notifyAdLoaded() {
        adEventListener.onAdLoaded(builder.build());
    }

    public void notifyAdShowed() {
        adEventListener.onAdShown(builder.build());
    }

    public void notifyLoadFailed(int errorCode) {
        // The fallback builder replaces the stored one, so every later event from this notifier is
        // built from it.
        if (errorCode == AdRequest.ERROR_CODE_NO_FILL) builder = builder.toFallback();
        adEventListener.onAdLoadFailed(builder.withStage("load").build());
    }

    public void notifyImpressionFailed() {
        // An impression failure goes through the load-failed callback and is told apart only by
        // its stage.
        adEventListener.onAdLoadFailed(builder.withStage("impression").build());
    }

    public void notifyAdClicked() {
        adEventListener.onAdClicked(builder.build());
    }
}
