/*
 * Expiration policy that reports every cached adapter as expired, whatever its state.
 */
package com.drabenex.ads.core.space.domain.adapter;

public final class AlwaysExpirationPolicy implements ExpirationPolicy {
    AlwaysExpirationPolicy() {}

    @Override
    public boolean isExpired(CachedAdAdapter adapter) {
        return true;
    }
}
