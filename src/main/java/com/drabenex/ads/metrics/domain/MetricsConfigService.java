/*
 * Suspending service that returns a MetricsClientConfig for each get call.
 */
package com.drabenex.ads.metrics.domain;

public interface MetricsConfigService {
   Object get(kotlin.coroutines.Continuation<? super MetricsClientConfig> continuation);
}
