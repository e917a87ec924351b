/*
 * Suspending source of event id strings, one id for each invoke call.
 */
package com.drabenex.ads.metrics.domain;

public interface EventIdGenerator {
   Object invoke(kotlin.coroutines.Continuation<? super String> continuation);
}
