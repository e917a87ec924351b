/*
 * Fullscreen mapping step built by AdmobConfigurationAction. It sends each AdAdapterFactory to the
 * initializer held by that action and returns the factory that fullscreenAdAdapterFactory gives
 * back.
 */
package com.drabenex.builder;

import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory;

final class FullscreenAdapterFactoryMapper extends kotlin.jvm.internal.Lambda<AdAdapterFactory>
    implements kotlin.jvm.functions.Function1<AdAdapterFactory, AdAdapterFactory> {
    final AdmobConfigurationAction configurator;

    @Override
    public final AdAdapterFactory invoke(AdAdapterFactory adAdapterFactory) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(adAdapterFactory, "$receiver");
        // Reaches the initializer through the owning action, so both use one XAdsInitializer.
        return configurator.initializer.fullscreenAdAdapterFactory(adAdapterFactory);
    }

    FullscreenAdapterFactoryMapper(AdmobConfigurationAction admobConfigurationAction) {
        super(1);
        this.configurator = admobConfigurationAction;
    }
}
