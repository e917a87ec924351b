/*
 * Suspending config store: get reads a MetricsClientConfig, and put saves one and completes with
 * Unit.
 */
package com.drabenex.ads.metrics.domain;

import kotlin.Unit;

public interface MetricsConfigStore {
   Object get(kotlin.coroutines.Continuation<? super MetricsClientConfig> continuation);

   Object put(MetricsClientConfig config, kotlin.coroutines.Continuation<? super Unit> continuation);
}
