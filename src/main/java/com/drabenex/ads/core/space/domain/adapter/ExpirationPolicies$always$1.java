package com.drabenex.ads.core.space.domain.adapter;

/**
 * Every lookup disposes and recreates the adapter, so nothing is reused.
 */
public final class ExpirationPolicies$always$1 implements ExpirationPolicy {
    ExpirationPolicies$always$1() {}

    @Override
    public boolean isExpired(CachedAdAdapter adapter) {
        return true;
    }
}
