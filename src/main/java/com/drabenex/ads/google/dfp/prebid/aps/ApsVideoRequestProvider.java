/*
 * Video bid provider shared by the rewarded and video interstitial factories. Each factory passes
 * its own id and configurator. provide turns the slot id into a DTBVideo size and starts the
 * inherited loadAd with a VideoAdRequestBuilder bound to this provider. addCustomTargeting copies
 * the response's default video custom params onto a PublisherAdRequest builder.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.adapter.prebid.RequestConfig;
import com.drabenex.ads.core.utils.AdsLogger;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.Map;

public final class ApsVideoRequestProvider extends ApsRequestProvider {
    private final ApsDfpConfiguration configuration;
    /**
     * Holds the same id that was given to the superclass, and getId returns it.
     */
    private final String requestId;

    public ApsVideoRequestProvider(ApsDfpConfiguration configuration, String id, ApsConfigurator configurator) {
        super(id, configurator);
        this.configuration = configuration;
        this.requestId = id;
    }

    /**
     * Static accessor that lets code outside the class run the package-private addCustomTargeting;
     * it returns the same builder it was given.
     */
    public static final PublisherAdRequest.Builder access$addCustomTargeting(ApsVideoRequestProvider provider, PublisherAdRequest.Builder builder, DTBAdResponse response) {
        provider.addCustomTargeting(builder, response);
        return builder;
    }

    @Override
    public String getId() {
        return this.requestId;
    }

    @Override
    public void provide(AdAdapterConfiguration adAdapterConfiguration, RequestConfig requestConfig, Function1<? super PublisherAdRequest, Unit> onRequestReceived) {
        String spotID = getConfigurator().getSlotIdFor(adAdapterConfiguration);
        DTBAdSize.DTBVideo size = this.configuration.getVideoSize(spotID);
        AdsLogger.debug(getId(), new VideoSizeMessage(size));

        loadAd(size, onRequestReceived, new VideoAdRequestBuilder(this));
    }

    final PublisherAdRequest.Builder addCustomTargeting(PublisherAdRequest.Builder builder, DTBAdResponse adResponse) {
        // The response's map is read directly, so a null map would fail at keySet; an empty map
        // adds nothing and returns the builder unchanged.
        Map customParams = adResponse.getDefaultVideoAdsRequestCustomParams();

        // each key of the response's custom params is paired with its value
        for (Iterator iterator = kotlin.sequences.SequencesKt.map(kotlin.collections.CollectionsKt.asSequence((Iterable) customParams.keySet()), new CustomTargetingPairMapper(customParams)).iterator(); iterator.hasNext();) {
            kotlin.Pair entry = (kotlin.Pair) iterator.next();

            // Both halves of each pair are cast to String, so a non-string key or value throws
            // ClassCastException partway through, after earlier pairs were already added.
            String key = (String) entry.getFirst();
            String value = (String) entry.getSecond();
            builder.addCustomTargeting(key, value);
        }

        return builder;
    }
}
