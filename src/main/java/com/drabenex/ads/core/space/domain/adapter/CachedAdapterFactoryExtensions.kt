package com.drabenex.ads.core.space.domain.adapter

import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory

/*
 * The caching wrappers as extension functions for the Kotlin callers; CachedAdAdapterFactoryKt
 * and CachedEmbeddedAdAdapterFactoryKt hold them for the Java ones.
 */

fun AdAdapterFactory.cached(expirationPolicy: ExpirationPolicy = ExpirationPolicies.never()): CachedAdAdapterFactory =
    CachedAdAdapterFactoryKt.cached(this, expirationPolicy)

fun EmbeddedAdAdapterFactory.cached(): CachedEmbeddedAdAdapterFactory = CachedEmbeddedAdAdapterFactoryKt.cached(this)
