/*
 * Pairs a PublisherInterstitialAd with the RequestConfig base fields so that interstitial
 * providers can recognise fullscreen requests by type; AppMonetInterstitialRequestProvider takes
 * its coroutine path only for this config.
 */
package com.drabenex.ads.google.dfp.prebid;

import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.adapter.prebid.RequestConfig;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import kotlin.jvm.internal.Intrinsics;

public final class FullscreenAdRequestConfig extends RequestConfig {
    private final PublisherInterstitialAd publisherInterstitialAd;

    public FullscreenAdRequestConfig(PublisherInterstitialAd publisherAdView,
            CustomSegmentProperties customSegmentProperties, boolean shouldBeMonitored, String deviceId) {
        // The base constructor runs before the checkParameterIsNotNull calls on the same
        // arguments.
        super(customSegmentProperties, shouldBeMonitored, deviceId);
        Intrinsics.checkParameterIsNotNull(publisherAdView, "publisherAdView");
        Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        // The constructor parameter and the getter below both use the name publisherAdView even
        // though the stored object is an interstitial, matching the accessor name on the banner
        // config.
        this.publisherInterstitialAd = publisherAdView;
    }

    public final PublisherInterstitialAd getPublisherAdView() {
        return this.publisherInterstitialAd;
    }
}
