/*
 * Suspending contract for delivering one AggregatedEvents batch; the continuation parameter
 * carries the caller's coroutine.
 */
package com.drabenex.ads.metrics.infrastructure;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AggregatedEventsPublisher {
    Object publish(AggregatedEvents aggregatedEvents, Continuation<? super Unit> continuation);
}
