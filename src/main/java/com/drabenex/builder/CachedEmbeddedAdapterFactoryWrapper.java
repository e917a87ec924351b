/*
 * Stateless one-argument mapper with a shared INSTANCE that passes an EmbeddedAdAdapterFactory to
 * the cached extension function and returns the resulting CachedEmbeddedAdAdapterFactory. Its body
 * matches CachedEmbeddedAdapterFactoryMapper, so a change to how embedded factories are cached may
 * need making in both.
 */
package com.drabenex.builder;

import com.drabenex.ads.core.space.domain.adapter.CachedEmbeddedAdAdapterFactory;
import com.drabenex.ads.core.space.domain.adapter.CachedEmbeddedAdAdapterFactoryKt;
import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory;

final class CachedEmbeddedAdapterFactoryWrapper extends kotlin.jvm.internal.Lambda<CachedEmbeddedAdAdapterFactory>
    implements kotlin.jvm.functions.Function1<EmbeddedAdAdapterFactory, CachedEmbeddedAdAdapterFactory> {
    public static final CachedEmbeddedAdapterFactoryWrapper INSTANCE;

    @Override
    public final CachedEmbeddedAdAdapterFactory invoke(EmbeddedAdAdapterFactory embeddedAdAdapterFactory) {
        // Rejects a null factory with an exception before delegating.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(embeddedAdAdapterFactory, "$receiver");
        return CachedEmbeddedAdAdapterFactoryKt.cached(embeddedAdAdapterFactory);
    }

    CachedEmbeddedAdapterFactoryWrapper() {
        super(1);
    }

    static {
        // Created once during class initialization; the class holds no state, so one instance
        // serves all callers.
        CachedEmbeddedAdapterFactoryWrapper cachedEmbeddedAdapterFactoryWrapper;
        cachedEmbeddedAdapterFactoryWrapper = new CachedEmbeddedAdapterFactoryWrapper();
        INSTANCE = cachedEmbeddedAdapterFactoryWrapper;
    }
}
