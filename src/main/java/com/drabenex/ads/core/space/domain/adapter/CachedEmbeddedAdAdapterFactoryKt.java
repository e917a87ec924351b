/*
 * Helper that wraps an embedded adapter factory in CachedEmbeddedAdAdapterFactory, which reuses
 * one adapter per basic configuration.
 */
package com.drabenex.ads.core.space.domain.adapter;

import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory;

public final class CachedEmbeddedAdAdapterFactoryKt {

    public static final CachedEmbeddedAdAdapterFactory cached(EmbeddedAdAdapterFactory factory) {
        return new CachedEmbeddedAdAdapterFactory(factory);
    }
}
