/*
 * Builds banner bid requests. The banner slot id is read from the adapter's extra params and
 * turned into a DTBAdSize by the shared ApsDfpConfiguration. The size is logged, then passed to
 * the inherited loadAd, which runs asynchronously and builds the request with the banner request
 * builder.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

import com.amazon.device.ads.DTBAdSize;
import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.adapter.prebid.RequestConfig;
import com.drabenex.ads.core.utils.AdsLogger;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ApsBannerRequestProvider extends ApsRequestProvider {

    private final ApsDfpConfiguration configuration;

    public ApsBannerRequestProvider(ApsDfpConfiguration configuration) {
        super("aps_ban", ApsConfigurator.Companion.forBanner());
        this.configuration = configuration;
    }

    @Override
    public void provide(AdAdapterConfiguration adAdapterConfiguration, RequestConfig requestConfig, Function1<? super PublisherAdRequest, Unit> onRequestReceived) {
        // getSlotIdFor reads a required param, so call this only after isEnabledFor has returned
        // true for the same configuration; requestConfig is not used here.
        String spotID = getConfigurator().getSlotIdFor(adAdapterConfiguration);
        DTBAdSize size = this.configuration.getBannerSize(spotID);
        AdsLogger.debug(getId(), new BannerSizeMessage(size));

        loadAd(size, onRequestReceived, BannerAdRequestBuilder.instance);
    }
}
