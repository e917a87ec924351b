package com.drabenex.ads.core.space.domain.adapter

/** Keeps the adapters this factory makes, one per configuration, until the policy expires them. */
fun AdAdapterFactory.cached(expirationPolicy: ExpirationPolicy = ExpirationPolicies.never()): CachedAdAdapterFactory =
    CachedAdAdapterFactory(this, expirationPolicy)
