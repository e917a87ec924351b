/*
 * Reloads the adapter's cache from its repository; on any Throwable it logs and leaves the old
 * cache, and it always clears the refreshing flag in finally.
 */
package com.drabenex.ads.core.capping.domain

import com.drabenex.ads.core.utils.AdsLogger

suspend fun refreshCappingRules(cappingRuleRepositoryCache: SyncCappingRuleRepositoryAdapter) {
    try {
        cappingRuleRepositoryCache.cache = cappingRuleRepositoryCache.cappingRuleRepository.findAll()
    } catch (t: Throwable) {
        AdsLogger.error("capping", "Error refreshing rules", t)
    } finally {
        cappingRuleRepositoryCache.refreshing = false
    }
}
