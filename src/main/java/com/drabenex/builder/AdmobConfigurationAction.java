/*
 * One-argument action that configures an AdmobServerConfigurator in two steps. It maps embedded
 * adapter factories to cached ones through the shared CachedEmbeddedAdapterFactoryMapper. It
 * routes fullscreen factories through FullscreenAdapterFactoryMapper, which reads this action's
 * initializer field.
 */
package com.drabenex.builder;

import com.drabenex.ads.google.admob.AdmobServerConfigurator;

final class AdmobConfigurationAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final XAdsInitializer initializer;

    public final void configureAdmob(AdmobServerConfigurator admobServerConfigurator) {
        // A null configurator is rejected with an exception before any setting is applied.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(admobServerConfigurator, "$receiver");
        admobServerConfigurator.embedded(CachedEmbeddedAdapterFactoryMapper.INSTANCE);
        admobServerConfigurator.fullscreen(new FullscreenAdapterFactoryMapper(this));
    }

    AdmobConfigurationAction(XAdsInitializer xAdsInitializer) {
        super(1);
        this.initializer = xAdsInitializer;
    }

    @Override
    public final Object invoke(Object configurator) {
        // Casts the untyped argument, so a non-AdmobServerConfigurator fails with
        // ClassCastException; the result is always Unit.
        configureAdmob((AdmobServerConfigurator) configurator);
        return kotlin.Unit.INSTANCE;
    }
}
