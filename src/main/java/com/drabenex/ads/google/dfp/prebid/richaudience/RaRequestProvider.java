/*
 * Supplies an ad request carrying this bidder's targeting for one adapter configuration.
 * isEnabledFor decides whether the provider applies. provide runs the request coroutine on the IO
 * dispatcher, and that coroutine can reach getGatewayFor and buildRequest through the static
 * accessors. Gateways are cached per gateway configuration, and getCpmFromRequest reads the price
 * back from a request's custom targeting.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.adapter.prebid.RequestConfig;
import com.drabenex.ads.core.utils.AdsLogger;
import com.drabenex.ads.google.dfp.prebid.CpmConversionsKt;
import com.drabenex.ads.google.dfp.prebid.DfpRequestProvider;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class RaRequestProvider implements DfpRequestProvider {

    private final String id;

    private final RAConfigurator configurator;

    private final Function1<GatewayConfiguration, ApiGateway> gatewayCreator;

    private final TargetingConfiguration targetingConfiguration;

    /**
     * Keyed by GatewayConfiguration equality, so adapter configurations whose key resolves to the
     * same value share one gateway. Access is guarded by the lock on this provider.
     */
    private final Map<GatewayConfiguration, ApiGateway> gatewayCache;

    public RaRequestProvider(String id, RAConfigurator configurator,
            Function1<? super GatewayConfiguration, ? extends ApiGateway> gatewayCreator,
            TargetingConfiguration targetingConfiguration) {
        this.id = id;
        this.configurator = configurator;
        this.gatewayCreator = (Function1<GatewayConfiguration, ApiGateway>) gatewayCreator;
        this.targetingConfiguration = targetingConfiguration;
        this.gatewayCache = new LinkedHashMap();
    }

    /**
     * Synchronized because provide can run several coroutines on IO threads at once. Without the
     * lock, two of them could both miss the cache and create duplicate gateways for the same
     * configuration.
     */
    final synchronized ApiGateway getGatewayFor(AdAdapterConfiguration configuration) {
        GatewayConfiguration gatewayConfiguration = configurator.buildGatewayConfigurationFor(configuration);
        AdsLogger.debug(RaRequestProviderKt.logTag, new GatewayConfigurationLogMessage(gatewayConfiguration));
        ApiGateway gateway = gatewayCache.get(gatewayConfiguration);
        if (gateway == null) {
            gateway = gatewayCreator.invoke(gatewayConfiguration);
            AdsLogger.debug(RaRequestProviderKt.logTag, "Gateway created for " + gatewayConfiguration);
            gatewayCache.put(gatewayConfiguration, gateway);
        }
        return gateway;
    }

    // Accessors for the request coroutine, which lives in its own class.
    public static final PublisherAdRequest access$buildRequest(RaRequestProvider provider, Bid bid) {
        return provider.buildRequest(bid);
    }

    public static final ApiGateway access$getGatewayFor(RaRequestProvider provider,
            AdAdapterConfiguration configuration) {
        return provider.getGatewayFor(configuration);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean getShouldBeMonitored() {
        // Keeps the interface's default behaviour unchanged.
        return DfpRequestProvider.DefaultImpls.getShouldBeMonitored(this);
    }

    @Override
    public boolean isEnabledFor(AdAdapterConfiguration adAdapterConfiguration) {
        return configurator.isEnabledFor(adAdapterConfiguration);
    }

    @Override
    public void provide(AdAdapterConfiguration adAdapterConfiguration, RequestConfig requestConfig,
            Function1<? super PublisherAdRequest, Unit> onRequestReceived) {
        // Returns immediately. The work runs in a new scope on the IO dispatcher, and the returned
        // Deferred is not kept. Any result can reach the caller only through onRequestReceived,
        // which is handed to the coroutine.
        kotlinx.coroutines.BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> ProvideRequestCoroutineKt.provideRequestCoroutine(this, adAdapterConfiguration, requestConfig, onRequestReceived, continuation));
    }

    @Override
    public BigDecimal getCpmFromRequest(PublisherAdRequest adRequest) {
        // Reads the hb_pb targeting value. A missing key returns null instead of a CPM, and a
        // present value is converted from its string form by toCpm.
        Object any = adRequest.getCustomTargeting().get("hb_pb");
        String priceRange = any != null ? any.toString() : null;
        return priceRange != null ? CpmConversionsKt.toCpm(priceRange) : null;
    }

    // Bit 8 of the mask selects the default targeting configuration.
    public RaRequestProvider(String id, RAConfigurator configurator, Function1 gatewayCreator, TargetingConfiguration targetingConfiguration, int defaultsMask,
            kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Other mask bits are ignored, and with bit 8 clear the given targeting configuration is
        // used as is. Because RaDisplayRequestProviderFactory passes a mask of 8, it always gets a
        // fresh default.
        this(id, configurator, gatewayCreator,
                (defaultsMask & 8) != 0 ? new TargetingConfiguration() : targetingConfiguration);
    }

    /**
     * Builds a request with exactly five targeting pairs whose keys come from the targeting
     * configuration: bidder name, price, creative id, width and height. Numbers are sent as
     * strings, so a width of 320 becomes "320".
     */
    final PublisherAdRequest buildRequest(Bid bid) {
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        TargetingConfiguration targetingConfiguration = this.targetingConfiguration;
        builder.addCustomTargeting(targetingConfiguration.getBidderKey(), targetingConfiguration.getBidder());
        builder.addCustomTargeting(targetingConfiguration.getPriceKey(), bid.getCpm().toString());
        builder.addCustomTargeting(targetingConfiguration.getCreativeUuIdKey(), bid.getCreativeUuId());
        builder.addCustomTargeting(targetingConfiguration.getWidthKey(), String.valueOf(bid.getWidth()));
        builder.addCustomTargeting(targetingConfiguration.getHeightKey(), String.valueOf(bid.getHeight()));

        // Logged before returning so that the debug log shows the exact targeting sent.
        PublisherAdRequest request = builder.build();
        logRequest(request);
        return request;
    }

    private final void logRequest(PublisherAdRequest request) {
        AdsLogger.debug(Constants.INSTANCE.getLogTag(), new CustomTargetingLogMessage(request));
    }

    /**
     * Builds a request with no custom targeting and no extras.
     */
    final PublisherAdRequest buildEmptyRequest() {
        return new PublisherAdRequest.Builder().build();
    }
}
