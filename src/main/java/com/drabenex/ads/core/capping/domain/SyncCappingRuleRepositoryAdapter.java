/*
 * Presents the suspending CappingRuleRepository as a blocking one. findAll returns the cached list
 * at once and starts a background refresh through this coroutine scope, built on the given
 * context. The constructor sets the cache to an empty list before its first refresh, so early
 * callers get no rules.
 */
package com.drabenex.ads.core.capping.domain;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;

public final class SyncCappingRuleRepositoryAdapter implements SyncCappingRuleRepository, CoroutineScope {
    /**
     * Starts empty, and findAll returns it as it is at the moment, never waiting for a refresh.
     */
    List<CappingRule> cache;
    /**
     * Volatile so that reads outside the lock see the latest value. It is only set to true inside
     * the synchronized block.
     */
    volatile boolean refreshing;
    private final CoroutineContext coroutineContext;
    final CappingRuleRepository cappingRuleRepository;

    private final void refresh() {
        // Checking and setting in one lock keeps two concurrent callers from both launching a
        // refresh. While the flag is true, calls return without launching.
        synchronized (this) {
            if (this.refreshing) {
                return;
            } else {
                this.refreshing = true;
            }
        }

        // Launched outside the lock. The returned Deferred is not kept, so findAll never waits on
        // it.
        BuildersKt.async(this, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshCappingRules(this, null));
    }

    @Override
    public List<CappingRule> findAll() {
        this.refresh();

        return cache;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    public SyncCappingRuleRepositoryAdapter(CappingRuleRepository cappingRuleRepository, CoroutineContext coroutineContext) {
        Intrinsics.checkParameterIsNotNull(cappingRuleRepository, "cappingRuleRepository");
        Intrinsics.checkParameterIsNotNull(coroutineContext, "coroutineContext");
        this.cappingRuleRepository = cappingRuleRepository;
        this.coroutineContext = coroutineContext;
        this.cache = kotlin.collections.CollectionsKt.emptyList();
        this.refresh();
    }

    // Default-argument constructor: without a context, the global scope's context is used
    public SyncCappingRuleRepositoryAdapter(CappingRuleRepository cappingRuleRepository, CoroutineContext coroutineContext, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Only the bit with value 2 is tested: mask 2 or 3 picks the global scope's context, and
        // mask 0 or 1 keeps the argument.
        this(cappingRuleRepository, (mask & 2) != 0 ? GlobalScope.INSTANCE.getCoroutineContext() : coroutineContext);
    }
}
