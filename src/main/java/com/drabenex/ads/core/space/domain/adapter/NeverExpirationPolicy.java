/*
 * Expiration policy under which cached adapters never expire and are reused indefinitely.
 */
package com.drabenex.ads.core.space.domain.adapter;

public final class NeverExpirationPolicy implements ExpirationPolicy {
    NeverExpirationPolicy() {}

    @Override
    public boolean isExpired(CachedAdAdapter adapter) {
        return false;
    }
}
