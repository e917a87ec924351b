/*
 * Translates interstitial lifecycle points into AdEventListener calls for one
 * PublisherInterstitialAd. The AdUnit and the DfpNetworkProvider it uses are handed in by
 * DfpNotifierFactory. Requests report the AdUnit alone, while every other method builds an AdEvent
 * whose network name is read from the ad at call time. Load failures and failed impressions both
 * go to onAdLoadFailed and are told apart by the stage given to the builder.
 */
package com.drabenex.admob.dfp.mediation;

import com.drabenex.adsinterface.events.AdEvent;
import com.drabenex.adsinterface.events.AdEventListener;
import com.drabenex.adsinterface.events.AdUnit;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class DfpInterstitialNotifier {

    private AdEventListener adEventListener;
    private AdUnit adRequestProperties;
    private PublisherInterstitialAd interstitialAd;
    private DfpNetworkProvider networkProvider;

    DfpInterstitialNotifier(AdEventListener adEventListener, AdUnit adRequestProperties, PublisherInterstitialAd interstitialAd, DfpNetworkProvider networkProvider) {
        this.adEventListener = adEventListener;
        this.adRequestProperties = adRequestProperties;
        this.interstitialAd = interstitialAd;
        this.networkProvider = networkProvider;
    }

    public void notifyAdRequest() {
        adEventListener.onAdRequest(adRequestProperties);
    }

    public void notifyAdLoaded() {
        // The network is resolved from the ad on each event, so a mediated fill reports the
        // adapter's network instead of "dfp".
        AdEvent.AdEventBuilder builder = AdEvent.newBuilder(adRequestProperties, networkProvider.getNetworkFrom(interstitialAd));
        adEventListener.onAdLoaded(builder.build());
    }

    public void notifyAdShowed() {
        // Called by the view right after show(), not from an SDK callback.
        AdEvent.AdEventBuilder builder = AdEvent.newBuilder(adRequestProperties, networkProvider.getNetworkFrom(interstitialAd));
        adEventListener.onAdShown(builder.build());
    }

    public void notifyLoadFailed(int errorCode) {
        AdEvent.AdEventBuilder builder = AdEvent.newBuilder(adRequestProperties, networkProvider.getNetworkFrom(interstitialAd));
        // Only a no-fill error marks the event as a fallback.
        if (errorCode == AdRequest.ERROR_CODE_NO_FILL) builder = builder.toFallback();
        adEventListener.onAdLoadFailed(builder.withStage("load").build());
    }

    /**
     * Used when a show is attempted with no ready ad. It reports through onAdLoadFailed with stage
     * "impression" and never sets the fallback flag.
     */
    public void notifyImpressionFailed() {
        AdEvent.AdEventBuilder builder = AdEvent.newBuilder(adRequestProperties, networkProvider.getNetworkFrom(interstitialAd));
        adEventListener.onAdLoadFailed(builder.withStage("impression").build());
    }

    public void notifyAdClicked() {
        // Triggered from onAdLeftApplication in the view, which is the event reported as a click.
        AdEvent.AdEventBuilder builder = AdEvent.newBuilder(adRequestProperties, networkProvider.getNetworkFrom(interstitialAd));
        adEventListener.onAdClicked(builder.build());
    }
}
