package com.drabenex.ads.core.capping.domain;

import j.c.i_2;
import j.f.b.l_2;

import java.util.List;

import kotlinx.coroutines.O;
import kotlinx.coroutines.h_2;
import kotlinx.coroutines.za;

/**
 * Gives synchronous access to rules loaded asynchronously: findAll returns the cached list at once
 * and starts a background refresh.
 */
public final class SyncCappingRuleRepositoryAdapter implements SyncCappingRuleRepository, O {
    List<CappingRule> cache;
    boolean refreshing;
    private final i_2 coroutineContext;
    final CappingRuleRepository cappingRuleRepository;

    private final void refresh() {
        // Only one refresh may be in flight. Calls made meanwhile return the current cache without
        // starting another.
        if (this.refreshing) {
            return;
        } else {
            this.refreshing = true;
        }

        h_2.a(this, null, null, new RefreshCappingRules(this, null), 3, null);
    }

    @Override
    public List<CappingRule> findAll() {
        // The result may be stale. Until the first refresh completes, it is the initial cache set
        // in the constructor.
        this.refresh();

        return cache;
    }

    @Override
    public i_2 getCoroutineContext() {
        return coroutineContext;
    }

    public SyncCappingRuleRepositoryAdapter(CappingRuleRepository cappingRuleRepository, i_2 coroutineContext) {
        l_2.b(cappingRuleRepository, "cappingRuleRepository");
        l_2.b(coroutineContext, "coroutineContext");
        this.cappingRuleRepository = cappingRuleRepository;
        this.coroutineContext = coroutineContext;
        // The cache is assigned before the first refresh, so an early findAll has a list to
        // return.
        this.cache = j.a.l_2.a();
        this.refresh();
    }

    // Default-argument constructor: without a context, the global scope's context is used
    public SyncCappingRuleRepositoryAdapter(CappingRuleRepository cappingRuleRepository, i_2 coroutineContext, int mask, j.f.b.g_2 marker) {
        this(cappingRuleRepository, (mask & 2) != 0 ? za.a.getCoroutineContext() : coroutineContext);
    }
}
