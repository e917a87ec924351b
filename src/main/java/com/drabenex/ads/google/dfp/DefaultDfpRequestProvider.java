/*
 * Turns a RequestConfig into a PublisherAdRequest without any bidding step. provide builds the
 * request from the config's segment properties, debug flag and device id, then hands it straight
 * to the callback. The request is assembled by the static helpers in DefaultDfpRequestProviderKt.
 * The provider reports itself as enabled for every configuration, unmonitored, with id "default"
 * and with no CPM.
 */
package com.drabenex.ads.google.dfp;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.adapter.prebid.RequestConfig;
import com.drabenex.ads.google.dfp.prebid.DfpRequestProvider;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;

/**
 * A {@link DfpRequestProvider} without bidding adapters support which converts {@link
 * RequestConfig} into native {@link PublisherAdRequest}
 */
public class DefaultDfpRequestProvider implements DfpRequestProvider {

    /**
     * The helpers run in a fixed order on the same builder: targeting, then test devices, then
     * consent extras, and build is called once at the end.
     */
    private final PublisherAdRequest createRequest(
            @NotNull CustomSegmentProperties segmentProperties,
            boolean isDebug,
            @NotNull String deviceId) {
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        DefaultDfpRequestProviderKt.addSegmentTargeting(builder, segmentProperties);
        DefaultDfpRequestProviderKt.addTestDevices(builder, isDebug, deviceId);
        DefaultDfpRequestProviderKt.applyConsentFlags(builder);
        return builder.build();
    }

    @Override
    public boolean isEnabledFor(@NotNull AdAdapterConfiguration adAdapterConfiguration) {
        // The configuration is not inspected, so this provider accepts any ad adapter.
        return true;
    }

    @Override
    public void provide(
            @NotNull AdAdapterConfiguration adAdapterConfiguration,
            @NotNull RequestConfig requestConfig,
            @NotNull Function1<? super PublisherAdRequest, Unit> onRequestReceived) {
        PublisherAdRequest request =
                createRequest(
                        requestConfig.getCustomSegmentProperties(),
                        requestConfig.isDebug(),
                        requestConfig.getDeviceId());
        // The callback runs synchronously, before provide returns.
        onRequestReceived.invoke(request);
    }

    @Override
    public boolean getShouldBeMonitored() {
        return false;
    }

    @NotNull
    @Override
    public String getId() {
        return "default";
    }

    @Nullable
    @Override
    public BigDecimal getCpmFromRequest(@NotNull PublisherAdRequest adRequest) {
        // No bid takes place, so there is no CPM to read back from a request.
        return null;
    }
}
