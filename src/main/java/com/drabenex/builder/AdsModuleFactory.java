/*
 * Stateless zero-argument factory, shared through INSTANCE, that builds a fresh AdsModule on every
 * invoke, so no two calls return the same module.
 */
package com.drabenex.builder;

import com.drabenex.ads.core.config.AdsModule;

final class AdsModuleFactory extends kotlin.jvm.internal.Lambda<AdsModule>
    implements kotlin.jvm.functions.Function0<AdsModule> {
    public static final AdsModuleFactory INSTANCE;

    @Override
    public final AdsModule invoke() {
        return new AdsModule();
    }

    AdsModuleFactory() {
        super(0);
    }

    static {
        // Eager singleton created once during class initialization.
        AdsModuleFactory adsModuleFactory;
        adsModuleFactory = new AdsModuleFactory();
        INSTANCE = adsModuleFactory;
    }
}
