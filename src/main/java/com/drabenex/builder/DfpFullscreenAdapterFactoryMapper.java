/*
 * One-argument mapper that passes each fullscreen AdAdapterFactory to the initializer reached
 * through the held DfpServerConfigurationAction and returns whatever fullscreenAdAdapterFactory
 * produces.
 */
package com.drabenex.builder;

import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory;

final class DfpFullscreenAdapterFactoryMapper extends kotlin.jvm.internal.Lambda<AdAdapterFactory>
    implements kotlin.jvm.functions.Function1<AdAdapterFactory, AdAdapterFactory> {
    final DfpServerConfigurationAction configurator;

    @Override
    public final AdAdapterFactory invoke(AdAdapterFactory adAdapterFactory) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(adAdapterFactory, "$receiver");
        // The initializer is read through the configurator field at call time, not captured when
        // this mapper is built.
        return configurator.initializer.fullscreenAdAdapterFactory(adAdapterFactory);
    }

    DfpFullscreenAdapterFactoryMapper(DfpServerConfigurationAction dfpServerConfigurationAction) {
        super(1);
        this.configurator = dfpServerConfigurationAction;
    }
}
