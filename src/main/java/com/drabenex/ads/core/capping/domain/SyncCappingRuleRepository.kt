package com.drabenex.ads.core.capping.domain

/** The capping rules, returned at once. */
interface SyncCappingRuleRepository {
    fun findAll(): List<CappingRule>
}
