/*
 * Stateless one-argument mapper, exposed as the singleton INSTANCE, that turns an
 * EmbeddedAdAdapterFactory into a CachedEmbeddedAdAdapterFactory by delegating to the cached
 * extension function. AdmobConfigurationAction hands INSTANCE to the Admob configurator's embedded
 * setting.
 */
package com.drabenex.builder;

import com.drabenex.ads.core.space.domain.adapter.CachedEmbeddedAdAdapterFactory;
import com.drabenex.ads.core.space.domain.adapter.CachedEmbeddedAdAdapterFactoryKt;
import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory;

final class CachedEmbeddedAdapterFactoryMapper extends kotlin.jvm.internal.Lambda<CachedEmbeddedAdAdapterFactory>
    implements kotlin.jvm.functions.Function1<EmbeddedAdAdapterFactory, CachedEmbeddedAdAdapterFactory> {
    public static final CachedEmbeddedAdapterFactoryMapper INSTANCE;

    @Override
    public final CachedEmbeddedAdAdapterFactory invoke(EmbeddedAdAdapterFactory embeddedAdAdapterFactory) {
        // A null factory fails here with an exception rather than inside cached.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(embeddedAdAdapterFactory, "$receiver");
        return CachedEmbeddedAdAdapterFactoryKt.cached(embeddedAdAdapterFactory);
    }

    CachedEmbeddedAdapterFactoryMapper() {
        // Arity 1 as required by Function1.
        super(1);
    }

    static {
        CachedEmbeddedAdapterFactoryMapper cachedEmbeddedAdapterFactoryMapper;
        cachedEmbeddedAdapterFactoryMapper = new CachedEmbeddedAdapterFactoryMapper();
        INSTANCE = cachedEmbeddedAdapterFactoryMapper;
    }
}
