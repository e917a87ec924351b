/*
 * Turns banner ad callbacks into calls on an AdEventListener. Each event carries the shared AdUnit
 * and the network name that DfpNetworkProvider reads from the ad view at the moment of the call.
 * Request events pass the AdUnit alone, and every other event is built through an AdEvent builder.
 */
package com.drabenex.admob.dfp.mediation;

import com.drabenex.adsinterface.events.AdEvent;
import com.drabenex.adsinterface.events.AdEventListener;
import com.drabenex.adsinterface.events.AdUnit;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class DfpBannerNotifier {

    private PublisherAdView adView;
    private AdEventListener adEventListener;
    private AdUnit properties;
    private DfpNetworkProvider networkProvider;

    DfpBannerNotifier(PublisherAdView adView, AdEventListener adEventListener, AdUnit properties, DfpNetworkProvider networkProvider) {
        this.adView = adView;
        this.adEventListener = adEventListener;
        this.properties = properties;
        this.networkProvider = networkProvider;
    }

    public void notifyAdRequest() {
        adEventListener.onAdRequest(properties);
    }

    public void notifyAdLoaded() {
        // The network is read from the ad view on each call, not stored at construction, so it
        // matches whichever adapter filled the current ad.
        AdEvent.AdEventBuilder builder = AdEvent.newBuilder(properties, networkProvider.getNetworkFrom(adView));
        adEventListener.onAdLoaded(builder.build());
    }

    public void notifyAdShowed() {
        AdEvent.AdEventBuilder builder = AdEvent.newBuilder(properties, networkProvider.getNetworkFrom(adView));
        adEventListener.onAdShown(builder.build());
    }

    public void notifyLoadFailed(int errorCode) {
        AdEvent.AdEventBuilder builder = AdEvent.newBuilder(properties, networkProvider.getNetworkFrom(adView));

        // A no-fill code adds the fallback flag. Any other code is sent as a plain failure, and
        // both cases carry stage "load".
        if (errorCode == AdRequest.ERROR_CODE_NO_FILL) builder = builder.toFallback();

        adEventListener.onAdLoadFailed(builder.withStage("load").build());
    }

    public void notifyAdClicked() {
        AdEvent.AdEventBuilder builder = AdEvent.newBuilder(properties, networkProvider.getNetworkFrom(adView));
        adEventListener.onAdClicked(builder.build());
    }
}
