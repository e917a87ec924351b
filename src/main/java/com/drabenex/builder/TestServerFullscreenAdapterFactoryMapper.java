/*
 * Fullscreen mapping step created by TestServerConfigurationAction. It routes each
 * AdAdapterFactory through that action's initializer and returns the factory that
 * fullscreenAdAdapterFactory gives back.
 */
package com.drabenex.builder;

import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory;

final class TestServerFullscreenAdapterFactoryMapper extends kotlin.jvm.internal.Lambda<AdAdapterFactory>
    implements kotlin.jvm.functions.Function1<AdAdapterFactory, AdAdapterFactory> {
    final TestServerConfigurationAction configurator;

    TestServerFullscreenAdapterFactoryMapper(TestServerConfigurationAction testServerConfigurationAction) {
        super(1);
        this.configurator = testServerConfigurationAction;
    }

    @Override
    public final AdAdapterFactory invoke(AdAdapterFactory adAdapterFactory) {
        // Null input raises an exception before the initializer is touched.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(adAdapterFactory, "$receiver");
        // The initializer is looked up through the action on every call.
        return configurator.initializer.fullscreenAdAdapterFactory(adAdapterFactory);
    }
}
