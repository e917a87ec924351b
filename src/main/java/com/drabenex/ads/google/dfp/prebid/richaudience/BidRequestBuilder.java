/*
 * Base class for bid-request builders. At construction it reads device facts once and starts
 * fetching the advertising ID and user agent, keeping suppliers so those values can be read later.
 * Subclasses implement requestBuilder, which returns a function that produces a BidRequest from
 * the stored values and the gateway configuration.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

import android.content.Context;

import com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo.AdvertisingIdRetriever;
import com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo.DeviceInformationRetriever;
import com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo.UserAgentRetriever;
import com.drabenex.ads.google.dfp.prebid.richaudience.http.BidRequest;

public abstract class BidRequestBuilder {

    private final DeviceInformationRetriever deviceInformationRetriever;

    /**
     * The retrievers are created on first use by the singleton provider initializers, and kotlin
     * lazy is synchronized by default.
     */
    private final kotlin.Lazy advertisingIdRetrieverLazy;

    private final kotlin.Lazy userAgentRetrieverLazy;

    /**
     * Stored as functions, so the value is read when the supplier is invoked rather than at
     * construction.
     */
    private final kotlin.jvm.functions.Function0<String> ifaSupplier;

    private final kotlin.jvm.functions.Function0<String> userAgentSupplier;

    private final String deviceModel;

    private final String deviceMake;

    private final String deviceOperatingSystem;

    private final String deviceHardwareVersion;

    private final GatewayConfiguration gatewayConfiguration;

    public BidRequestBuilder(Context context, GatewayConfiguration gatewayConfiguration) {

        this.deviceInformationRetriever = new DeviceInformationRetriever();
        // Both lazy fields must be assigned before the two fetch calls below, because those calls
        // read them through advertisingIdRetriever and userAgentRetriever. Swapping the order
        // would dereference a null field.
        this.advertisingIdRetrieverLazy = kotlin.LazyKt.lazy(AdvertisingIdRetrieverProvider.INSTANCE);
        this.userAgentRetrieverLazy = kotlin.LazyKt.lazy(UserAgentRetrieverProvider.INSTANCE);
        this.ifaSupplier = fetchIfaSupplier(context);
        this.userAgentSupplier = fetchUserAgentSupplier(context);
        // Device model, make, OS version and hardware version are read once here and reused for
        // every request this builder describes.
        this.deviceModel = deviceInformationRetriever.model();
        this.deviceMake = deviceInformationRetriever.maker();
        this.deviceOperatingSystem = deviceInformationRetriever.operatingSystemVersion();
        this.deviceHardwareVersion = deviceInformationRetriever.hardwareVersion();
        this.gatewayConfiguration = gatewayConfiguration;
    }

    /**
     * Starts the advertising-ID fetch with the context and then returns the retriever's supplier.
     * Both calls reach the same lazily created retriever.
     */
    private final kotlin.jvm.functions.Function0<String> fetchIfaSupplier(Context context) {
        advertisingIdRetriever().fetchAdvertisingId(context);
        return advertisingIdRetriever().getSupplier();
    }

    /**
     * Follows the same pattern as fetchIfaSupplier, but for the user agent.
     */
    private final kotlin.jvm.functions.Function0<String> fetchUserAgentSupplier(Context context) {
        userAgentRetriever().fetchUserAgent(context);
        return userAgentRetriever().getSupplier();
    }

    public final String getDeviceHardwareVersion() {
        return deviceHardwareVersion;
    }

    public final String getDeviceMake() {
        return deviceMake;
    }

    public final String getDeviceModel() {
        return deviceModel;
    }

    public final String getDeviceOperatingSystem() {
        return deviceOperatingSystem;
    }

    public final GatewayConfiguration getGatewayConfiguration() {
        return gatewayConfiguration;
    }

    public final kotlin.jvm.functions.Function0<String> getIfaSupplier() {
        return ifaSupplier;
    }

    public final kotlin.jvm.functions.Function0<String> getUserAgentSupplier() {
        return userAgentSupplier;
    }

    private final AdvertisingIdRetriever advertisingIdRetriever() {
        return (AdvertisingIdRetriever) advertisingIdRetrieverLazy.getValue();
    }

    private final UserAgentRetriever userAgentRetriever() {
        return (UserAgentRetriever) userAgentRetrieverLazy.getValue();
    }

    /**
     * Each subclass returns a producer of BidRequest, and HttpApiGatewayFactory calls this once
     * per gateway it creates.
     */
    public abstract kotlin.jvm.functions.Function0<BidRequest> requestBuilder();
}
