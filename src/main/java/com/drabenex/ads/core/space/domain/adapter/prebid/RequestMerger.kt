package com.drabenex.ads.core.space.domain.adapter.prebid

/** Joins two ad requests of the prebid providers into one. */
interface RequestMerger<T> {
    fun merge(first: T, second: T): T
}
