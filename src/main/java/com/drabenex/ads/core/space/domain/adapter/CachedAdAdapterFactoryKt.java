/*
 * Helper that wraps an adapter factory in a CachedAdAdapterFactory, which uses the given
 * expiration policy to decide reuse.
 */
package com.drabenex.ads.core.space.domain.adapter;

public final class CachedAdAdapterFactoryKt {

    public static final CachedAdAdapterFactory cached(AdAdapterFactory factory,
                                                      ExpirationPolicy expirationPolicy) {

        return new CachedAdAdapterFactory(factory, expirationPolicy);
    }

}
