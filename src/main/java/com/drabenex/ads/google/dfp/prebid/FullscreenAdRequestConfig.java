package com.drabenex.ads.google.dfp.prebid;

import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.adapter.prebid.RequestConfig;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import j.f.b.l_2;

/**
 * Interstitial flavour of the request config. The parameter and getter keep the ad-view names used
 * in BannerAdRequestConfig, but they hold the interstitial ad.
 */
public final class FullscreenAdRequestConfig extends RequestConfig {
    private final PublisherInterstitialAd publisherInterstitialAd;

    public FullscreenAdRequestConfig(PublisherInterstitialAd publisherAdView,
            CustomSegmentProperties customSegmentProperties, boolean shouldBeMonitored, String deviceId) {
        // The base constructor runs before the l_2 calls on the same arguments.
        super(customSegmentProperties, shouldBeMonitored, deviceId);
        l_2.b(publisherAdView, "publisherAdView");
        l_2.b(customSegmentProperties, "customSegmentProperties");
        l_2.b(deviceId, "deviceId");
        this.publisherInterstitialAd = publisherAdView;
    }

    public final PublisherInterstitialAd getPublisherAdView() {
        return this.publisherInterstitialAd;
    }
}
