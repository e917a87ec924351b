/*
 * Carries a banner PublisherAdView alongside the segment properties, monitoring flag and device id
 * held by the RequestConfig base, so a provider can recognise a banner request with instanceof and
 * reach its view.
 */
package com.drabenex.ads.google.dfp.prebid;

import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.adapter.prebid.RequestConfig;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdRequestConfig extends RequestConfig {
    /**
     * Set once in the constructor and never reassigned; AppMonetBannerRequestProvider starts its
     * coroutine path only when the config is this type.
     */
    private final PublisherAdView publisherAdView;

    public BannerAdRequestConfig(PublisherAdView publisherAdView, CustomSegmentProperties customSegmentProperties,
            boolean shouldBeMonitored, String deviceId) {
        // The base constructor runs first, so it receives the arguments before the
        // checkParameterIsNotNull calls below touch them.
        super(customSegmentProperties, shouldBeMonitored, deviceId);
        Intrinsics.checkParameterIsNotNull(publisherAdView, "publisherAdView");
        Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        this.publisherAdView = publisherAdView;
    }

    public final PublisherAdView getPublisherAdView() {
        return this.publisherAdView;
    }
}
