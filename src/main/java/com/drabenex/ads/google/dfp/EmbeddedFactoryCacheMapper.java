/*
 * Wraps an embedded adapter factory in its cached form: invoking the shared instance with an
 * EmbeddedAdAdapterFactory returns the cached extension applied to that factory.
 * DfpServerConfiguratorImpl hands this function to its embedded hook when it is constructed.
 */
package com.drabenex.ads.google.dfp;

import com.drabenex.ads.core.space.domain.adapter.CachedEmbeddedAdAdapterFactory;
import com.drabenex.ads.core.space.domain.adapter.CachedEmbeddedAdAdapterFactoryKt;
import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory;

final class EmbeddedFactoryCacheMapper extends kotlin.jvm.internal.Lambda<CachedEmbeddedAdAdapterFactory>
        implements kotlin.jvm.functions.Function1<EmbeddedAdAdapterFactory, CachedEmbeddedAdAdapterFactory> {

    public static final EmbeddedFactoryCacheMapper instance = new EmbeddedFactoryCacheMapper();

    EmbeddedFactoryCacheMapper() {
        super(1);
    }

    @Override
    public final CachedEmbeddedAdAdapterFactory invoke(EmbeddedAdAdapterFactory factory) {
        // The factory is the extension receiver, and a null one throws here.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(factory, "$receiver");
        return CachedEmbeddedAdAdapterFactoryKt.cached(factory);
    }
}
