/*
 * Plugs the test ad server into the SDK. The constructor runs the caller's configurator once on a
 * new DefaultTestServerConfigurator and keeps the result. Each factory-list call builds a fresh
 * test adapter factory, passes it through that configurator and wraps the result in a space
 * factory matched to AdServer.test. The lifecycle methods fall through to the ServerSupport
 * interface defaults.
 */
package com.drabenex.ads.testserver;

import com.drabenex.ads.core.config.ServerSupport;
import com.drabenex.ads.core.config.domain.AdServer;
import com.drabenex.ads.core.space.domain.IEmbeddedAdSpaceFactory;
import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory;
import com.drabenex.ads.core.space.domain.tracking.TrackingService;
import com.drabenex.ads.core.space.infrastructure.EmbeddedAdSpaceFactory;
import com.drabenex.ads.core.space.infrastructure.FullscreenAdSpaceFactory;
import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory;
import com.drabenex.ads.core.utils.ActivityLifecycleMonitor;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Test server support. Provides test ad adapters for the test ad server.
 */
public final class TestServerSupport implements ServerSupport {
    private final TrackingService trackingService;
    /**
     * Configured once in the constructor and reused by both factory-list methods.
     */
    private final DefaultTestServerConfigurator configurator;
    private final AdServer adServer;

    public TestServerSupport(
            TrackingService trackingService,
            Function1<? super DefaultTestServerConfigurator, Unit> configurator) {
        super();
        Intrinsics.checkParameterIsNotNull(trackingService, "trackingService");
        Intrinsics.checkParameterIsNotNull(configurator, "configurator");
        this.trackingService = trackingService;
        DefaultTestServerConfigurator adFactoryBuilder = new DefaultTestServerConfigurator();
        // Runs before the field is set, so the stored configurator already carries the caller's
        // changes; a configurator that throws aborts construction.
        configurator.invoke(adFactoryBuilder);
        this.configurator = adFactoryBuilder;
        this.adServer = AdServer.test;
    }

    @Override
    public List<IEmbeddedAdSpaceFactory> createEmbeddedAdSpacesFactories() {
        // Mask 2 yields a factory with debug false.
        List<TestEmbeddedAdAdapterFactory> list =
                CollectionsKt.listOf(new TestEmbeddedAdAdapterFactory(trackingService, false, 2, null));
        // collectionSizeOrDefault returns the size for collections, here 1, so the list is sized
        // exactly; 10 applies only to iterables that are not collections.
        List<EmbeddedAdAdapterFactory> configuredFactories = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (TestEmbeddedAdAdapterFactory embeddedAdAdapterFactory : list) {
            // Whatever the configurator returns is what gets wrapped below.
            configuredFactories.add(this.configurator.applyEmbeddedConfiguration(embeddedAdAdapterFactory));
        }
        EmbeddedAdSpaceFactory embeddedAdSpaceFactory;
        List<IEmbeddedAdSpaceFactory> spaceFactories =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(configuredFactories, 10));
        for (EmbeddedAdAdapterFactory configuredFactory : configuredFactories) {
            embeddedAdSpaceFactory =
                    new EmbeddedAdSpaceFactory(configuredFactory, new EmbeddedServerMatcher(AdServer.test));
            spaceFactories.add(embeddedAdSpaceFactory);
        }
        return spaceFactories;
    }

    @Override
    public List<FullscreenAdSpaceFactory> createFullscreenAdSpaceFactories() {
        List<TestFullscreenAdAdapterFactory> list =
                CollectionsKt.listOf(new TestFullscreenAdAdapterFactory(trackingService, false, 2, null));

        List<AdAdapterFactory> configuredFactories = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (TestFullscreenAdAdapterFactory adAdapterFactory : list) {
            configuredFactories.add(this.configurator.applyFullscreenConfiguration(adAdapterFactory));
        }
        FullscreenAdSpaceFactory fullscreenAdSpaceFactory;
        List<FullscreenAdSpaceFactory> spaceFactories =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(configuredFactories, 10));
        for (AdAdapterFactory configuredFactory : configuredFactories) {
            // FullscreenServerMatcher plays the matcher role here, again bound to AdServer.test.
            fullscreenAdSpaceFactory = new FullscreenAdSpaceFactory(configuredFactory, new FullscreenServerMatcher(AdServer.test));
            spaceFactories.add(fullscreenAdSpaceFactory);
        }
        return spaceFactories;
    }

    @Override
    public AdServer getAdServer() {
        return this.adServer;
    }

    /**
     * Uses a no-op configurator when bit 2 of the flags is set
     */
    public TestServerSupport(
            TrackingService trackingService,
            Function1 configurator,
            int flags,
            DefaultConstructorMarker marker) {
        // Kotlin default-argument bridge. With bit 2 set, the passed configurator is ignored and
        // NoOpTestConfigurator is used, which keeps the defaults from
        // DefaultTestServerConfigurator's constructor.
        this(trackingService, (flags & 2) != 0 ? NoOpTestConfigurator.INSTANCE : configurator);
    }

    @Override
    public void init(Function1<? super Boolean, Unit> initializationCallback) {
        Intrinsics.checkParameterIsNotNull(initializationCallback, "initializationCallback");
        // ServerSupport.DefaultImpls holds the Kotlin interface's default bodies; init, isReady
        // and registerForLifecycleManagement each delegate there unchanged.
        ServerSupport.DefaultImpls.init(this, initializationCallback);
    }

    @Override
    public boolean isReady() {
        return ServerSupport.DefaultImpls.isReady(this);
    }

    @Override
    public void registerForLifecycleManagement(ActivityLifecycleMonitor lifecycleMonitor) {
        Intrinsics.checkParameterIsNotNull(lifecycleMonitor, "lifecycleMonitor");
        ServerSupport.DefaultImpls.registerForLifecycleManagement(this, lifecycleMonitor);
    }
}
