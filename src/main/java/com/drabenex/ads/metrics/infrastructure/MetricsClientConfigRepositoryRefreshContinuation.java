/*
 * Saved state for resuming MetricsClientConfigRepository.refresh: label selects which suspension
 * point to continue from, L$0 and L$1 hold two object locals, and result carries the outcome of
 * the awaited step.
 */
package com.drabenex.ads.metrics.infrastructure;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Holds the suspended state of MetricsClientConfigRepository.refresh
@DebugMetadata(c = "com.drabenex.ads.metrics.infrastructure.MetricsClientConfigRepository", f = "MetricsClientConfigRepository.kt", l = {52, 55}, m = "refresh")
final class MetricsClientConfigRepositoryRefreshContinuation extends ContinuationImpl {
    Object result;
    int label;
    Object L$0;
    Object L$1;
    final MetricsClientConfigRepository repository;

    MetricsClientConfigRepositoryRefreshContinuation(MetricsClientConfigRepository receiver, Continuation completion) {
        super(completion);
        this.repository = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set, refresh treats the call as a resumption and continues from the
        // step saved in label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refresh(this);
    }
}
