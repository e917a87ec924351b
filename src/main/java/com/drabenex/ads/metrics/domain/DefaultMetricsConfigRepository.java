/*
 * Returns a new fixed config without suspending: the value 60000 and a default ProcessorConfig.
 */
package com.drabenex.ads.metrics.domain;

public final class DefaultMetricsConfigRepository implements MetricsConfigRepository {
   @Override
   public Object get(kotlin.coroutines.Continuation<? super MetricsClientConfig> continuation) {
      return new MetricsClientConfig(60000L, new ProcessorConfig());
   }
}
