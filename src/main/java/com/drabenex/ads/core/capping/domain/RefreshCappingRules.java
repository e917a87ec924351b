/*
 * Adapts the suspending refresh to the two-argument coroutine block form: invoke ignores the scope
 * and passes the continuation on, returning whatever refreshCappingRules returns, which may be the
 * suspension marker while the refresh waits.
 */
package com.drabenex.ads.core.capping.domain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body SyncCappingRuleRepositoryAdapter starts to reload its rules: it runs the
 * suspending refreshCappingRules.
 */
final class RefreshCappingRules implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final SyncCappingRuleRepositoryAdapter adapter;

    RefreshCappingRules(SyncCappingRuleRepositoryAdapter adapter, Continuation<?> completion) {
        this.adapter = adapter;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return RefreshCappingRulesKt.refreshCappingRules(adapter, continuation);
    }
}
