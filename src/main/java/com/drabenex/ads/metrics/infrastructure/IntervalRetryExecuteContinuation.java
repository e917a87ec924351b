/*
 * Saved locals of IntervalRetry.execute between suspensions: label records the resume point, the
 * L$ fields keep object locals, the I$ fields keep int locals, and retry is the instance to
 * re-enter.
 */
package com.drabenex.ads.metrics.infrastructure;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Holds the suspended state of IntervalRetry.execute
@DebugMetadata(c = "com.drabenex.ads.metrics.infrastructure.IntervalRetry", f = "IntervalRetry.kt", l = 37, m = "execute")
final class IntervalRetryExecuteContinuation extends ContinuationImpl {
    Object result;
    int label;
    Object L$0;
    Object L$1;
    Object L$2;
    int I$0;
    int I$1;
    int I$2;
    final IntervalRetry retry;

    IntervalRetryExecuteContinuation(IntervalRetry receiver, Continuation completion) {
        super(completion);
        this.retry = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells execute that it is being resumed with this object rather than
        // called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.retry.execute(this);
    }
}
