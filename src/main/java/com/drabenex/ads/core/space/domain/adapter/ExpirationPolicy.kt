package com.drabenex.ads.core.space.domain.adapter

/** Tells whether a cached adapter must be replaced by a new one. */
interface ExpirationPolicy {
    fun isExpired(adapter: CachedAdAdapter): Boolean
}
