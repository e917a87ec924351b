/*
 * Plugs DFP into the ad core as a ServerSupport. The constructor runs the caller's configuration
 * block once against a fresh DfpServerConfiguratorImpl, and the two factory methods later read the
 * options it recorded to build request-provider lists. Each list begins with a
 * DefaultDfpRequestProvider and gains Rich Audience, APS and AppMonet providers only for options
 * that were configured. Both factory methods make one adapter factory for AdServer.dfp and one for
 * AdServer.aps_dfp, each with its own provider list. Each factory is passed through the
 * configurator and paired with a matcher on that server. init reports success synchronously and
 * sets the ready flag.
 */
package com.drabenex.ads.google.dfp;

import android.content.Context;

import com.drabenex.ads.core.config.ServerSupport;
import com.drabenex.ads.core.config.domain.AdServer;
import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory;
import com.drabenex.ads.core.space.domain.tracking.TrackingService;
import com.drabenex.ads.core.space.infrastructure.EmbeddedAdSpaceFactory;
import com.drabenex.ads.core.space.infrastructure.FullscreenAdSpaceFactory;
import com.drabenex.ads.core.utils.ActivityLifecycleMonitor;
import com.drabenex.ads.google.FacebookNetworkInitializer;
import com.drabenex.ads.google.dfp.prebid.DfpRequestProvider;
import com.drabenex.ads.google.dfp.prebid.appmonet.AppMonetDFPConfiguration;
import com.drabenex.ads.google.dfp.prebid.appmonet.AppMonetDfpRequestProviderFactory;
import com.drabenex.ads.google.dfp.prebid.appmonet.AppMonetInterstitialRequestProviderFactory;
import com.drabenex.ads.google.dfp.prebid.aps.ApsBannerRequestProviderFactory;
import com.drabenex.ads.google.dfp.prebid.aps.ApsDfpConfiguration;
import com.drabenex.ads.google.dfp.prebid.aps.ApsInterstitialRequestProviderFactory;
import com.drabenex.ads.google.dfp.prebid.aps.ApsRewardedRequestProviderFactory;
import com.drabenex.ads.google.dfp.prebid.aps.ApsVideoInterstitialRequestProviderFactory;
import com.drabenex.ads.google.dfp.prebid.richaudience.RaContext;
import com.drabenex.ads.google.dfp.prebid.richaudience.RichAudienceConfiguration;

import kotlin.TuplesKt;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class DfpServerSupport implements ServerSupport {
    /**
     * Read on every factory call, so the provider lists reflect whatever the block recorded.
     */
    private final DfpServerConfiguratorImpl configurator;
    private final boolean debugMode;
    private final Context context;
    private final TrackingService trackingService;
    /**
     * Fixed to AdServer.dfp, although the factory methods also build entries for aps_dfp.
     */
    private final AdServer adServer;
    /**
     * False until init runs. isReady returns it, and nothing resets it.
     */
    private boolean initialized;

    public DfpServerSupport(Context context, TrackingService trackingService, boolean debugMode, kotlin.jvm.functions.Function1<? super DfpServerConfigurator, Unit> configurator) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(trackingService, "trackingService");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(configurator, "configurator");
        this.context = context;
        this.trackingService = trackingService;
        this.debugMode = debugMode;

        DfpServerConfiguratorImpl configuratorImpl = new DfpServerConfiguratorImpl();
        // The block must run before the configurator is stored and used. Options it does not set
        // stay null and add no providers.
        configurator.invoke(configuratorImpl);

        this.configurator = configuratorImpl;
        this.adServer = AdServer.dfp;
    }

    // Default-arguments constructor: bit 4 of the mask defaults debugMode, bit 8 the configurator.
    public DfpServerSupport(Context context, TrackingService trackingService, boolean debugMode, kotlin.jvm.functions.Function1 configurator, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, trackingService, (defaultsMask & 4) != 0 ? false : debugMode,
                (defaultsMask & 8) != 0 ? NoOpServerConfigurator.instance : configurator);
    }

    /**
     * Example: if only amazon(key) was called, the result is [DefaultDfpRequestProvider, APS
     * banner provider]. The order is fixed: default, Rich Audience, APS, AppMonet. Each call
     * builds new provider objects, so separate calls share none.
     */
    private List<DfpRequestProvider> createEmbeddedRequestProviders() {
        List<DfpRequestProvider> requestProviders = new ArrayList<>();
        requestProviders.add(new DefaultDfpRequestProvider());

        // Non-null only after richAudience() was called on the configurator. The same holds for
        // the APS and AppMonet lookups below.
        RichAudienceConfiguration raConfig = configurator.getRichAudienceConfiguration();
        if (raConfig != null) {
            requestProviders.add(RaContext.INSTANCE.createBannerFactory(raConfig, context).create());
        }

        ApsDfpConfiguration apsDfpConfig = configurator.getApsConfiguration();
        if (apsDfpConfig != null) {
            requestProviders.add(new ApsBannerRequestProviderFactory(apsDfpConfig, debugMode, context).create());
        }

        AppMonetDFPConfiguration appMonetConfig = configurator.getAppMonetConfiguration();
        if (appMonetConfig != null) {
            requestProviders.add(new AppMonetDfpRequestProviderFactory(appMonetConfig, context).create());
        }

        return requestProviders;
    }

    /**
     * Fullscreen lists add several providers per option: interstitial and video for Rich Audience,
     * interstitial, video interstitial and rewarded for APS, and interstitial for AppMonet. With
     * all three set the list holds 1 + 2 + 3 + 1 = 7 providers, and with none just the default.
     * The context parameter shadows the field, and the only caller passes the field.
     */
    private List<DfpRequestProvider> createFullscreenRequestProviders(Context context) {
        List<DfpRequestProvider> requestProviders = new ArrayList<>();
        requestProviders.add(new DefaultDfpRequestProvider());

        RichAudienceConfiguration raConfig = configurator.getRichAudienceConfiguration();
        if (raConfig != null) {
            requestProviders.add(RaContext.INSTANCE.createInterstitialFactory(raConfig, context).create());
            requestProviders.add(RaContext.INSTANCE.createVideoFactory(raConfig, context).create());
        }

        ApsDfpConfiguration apsDfpConfig = configurator.getApsConfiguration();
        if (apsDfpConfig != null) {
            requestProviders.add(new ApsInterstitialRequestProviderFactory(apsDfpConfig, debugMode, context).create());
            requestProviders.add(new ApsVideoInterstitialRequestProviderFactory(apsDfpConfig, debugMode, context).create());
            requestProviders.add(new ApsRewardedRequestProviderFactory(apsDfpConfig, debugMode, context).create());
        }

        AppMonetDFPConfiguration appMonetConfig = configurator.getAppMonetConfiguration();
        if (appMonetConfig != null) {
            requestProviders.add(new AppMonetInterstitialRequestProviderFactory(appMonetConfig, context).create());
        }

        return requestProviders;
    }

    @Override
    public List<EmbeddedAdSpaceFactory> createEmbeddedAdSpacesFactories() {
        // Calling createEmbeddedRequestProviders once per pair gives the dfp and aps_dfp factories
        // separate provider instances with the same contents.
        Iterable pairs = kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{
                TuplesKt.to(AdServer.dfp, new PrebidEmbeddedAdAdapterFactory(trackingService, debugMode, createEmbeddedRequestProviders())),
                TuplesKt.to(AdServer.aps_dfp, new PrebidEmbeddedAdAdapterFactory(trackingService, debugMode, createEmbeddedRequestProviders()))
        });
        // initial capacity: the pair count, or 10 if it is unknown
        List<EmbeddedAdSpaceFactory> factories = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pairs, 10));
        // Each pair yields an EmbeddedAdSpaceFactory. The adapter factory goes through
        // applyEmbeddedConfiguration, and the matcher accepts a server name only when the pair's
        // AdServer.isEquals accepts it. Output order follows the pairs, dfp first.
        for (kotlin.Pair pair : (Iterable<kotlin.Pair>) pairs) {
            AdServer server = (AdServer) pair.getFirst();
            PrebidEmbeddedAdAdapterFactory factory = (PrebidEmbeddedAdAdapterFactory) pair.getSecond();
            factories.add(new EmbeddedAdSpaceFactory(configurator.applyEmbeddedConfiguration(factory), new EmbeddedServerMatcher(server)));
        }
        return factories;
    }

    @Override
    public List<FullscreenAdSpaceFactory> createFullscreenAdSpaceFactories() {
        // As in the embedded method, each server gets its own freshly built fullscreen provider
        // list.
        Iterable pairs = kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{
                TuplesKt.to(AdServer.dfp,
                        new PrebidDfpFullscreenAdAdapterFactory(
                                createFullscreenRequestProviders(context),
                                trackingService,
                                debugMode
                        )
                ),
                TuplesKt.to(AdServer.aps_dfp,
                        new PrebidDfpFullscreenAdAdapterFactory(
                                createFullscreenRequestProviders(context),
                                trackingService,
                                debugMode
                        )
                )
        });
        // initial capacity: the pair count, or 10 if it is unknown
        List<FullscreenAdSpaceFactory> factories = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pairs, 10));
        for (kotlin.Pair pair : (Iterable<kotlin.Pair>) pairs) {
            AdServer server = (AdServer) pair.getFirst();
            PrebidDfpFullscreenAdAdapterFactory factory = (PrebidDfpFullscreenAdAdapterFactory) pair.getSecond();
            // The space factory keeps whatever applyFullscreenConfiguration returns, not the raw
            // Prebid factory.
            AdAdapterFactory adapterFactory = configurator.applyFullscreenConfiguration(factory);
            factories.add(new FullscreenAdSpaceFactory(adapterFactory, new FullscreenServerMatcher(server)));
        }
        return factories;
    }

    @Override
    public AdServer getAdServer() {
        return adServer;
    }

    /**
     * The FacebookNetworkInitializer is constructed and not kept. initialized is set before the
     * callback runs, so a callback that calls isReady sees true. The callback always receives
     * true, as there is no failure path here.
     */
    @Override
    public void init(kotlin.jvm.functions.Function1<? super Boolean, Unit> initializationCallback) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(initializationCallback, "initializationCallback");
        new FacebookNetworkInitializer(context, debugMode);
        initialized = true;
        initializationCallback.invoke(true);
    }

    @Override
    public boolean isReady() {
        return initialized;
    }

    @Override
    public void registerForLifecycleManagement(ActivityLifecycleMonitor lifecycleMonitor) {
        // Uses the ServerSupport interface's default behaviour with this instance.
        ServerSupport.DefaultImpls.registerForLifecycleManagement(this, lifecycleMonitor);
    }
}
