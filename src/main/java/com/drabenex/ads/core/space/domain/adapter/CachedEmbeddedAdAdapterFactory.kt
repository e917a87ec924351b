package com.drabenex.ads.core.space.domain.adapter

import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory

/** Keeps the embedded adapters this factory makes, one per configuration. */
fun EmbeddedAdAdapterFactory.cached(): EmbeddedAdAdapterFactory = CachedEmbeddedAdAdapterFactory(this)
