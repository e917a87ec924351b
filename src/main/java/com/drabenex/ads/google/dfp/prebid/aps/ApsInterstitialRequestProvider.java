/*
 * Builds interstitial bid requests. The interstitial slot id from the extra params selects a
 * DTBInterstitialAdSize in ApsDfpConfiguration. That size is logged and given to the inherited
 * asynchronous loadAd along with the interstitial request builder.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

import com.amazon.device.ads.DTBAdSize;
import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.adapter.prebid.RequestConfig;
import com.drabenex.ads.core.utils.AdsLogger;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ApsInterstitialRequestProvider extends ApsRequestProvider {

    private final ApsDfpConfiguration configuration;

    public ApsInterstitialRequestProvider(ApsDfpConfiguration configuration) {
        super("aps_int", ApsConfigurator.Companion.forInterstitial());
        this.configuration = configuration;
    }

    @Override
    public void provide(AdAdapterConfiguration adAdapterConfiguration, RequestConfig requestConfig, Function1<? super PublisherAdRequest, Unit> onRequestReceived) {
        // The slot param is required here, so callers check isEnabledFor first; requestConfig is
        // not read.
        String spotID = getConfigurator().getSlotIdFor(adAdapterConfiguration);
        DTBAdSize.DTBInterstitialAdSize size = this.configuration.getInterstitialSize(spotID);
        AdsLogger.debug(getId(), new InterstitialSizeMessage(size));

        loadAd(size, onRequestReceived, InterstitialAdRequestBuilder.instance);
    }
}
