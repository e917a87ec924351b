package com.drabenex.ads.metrics.domain;

/**
 * Suspending source of MetricsClientConfig.
 */
public interface MetricsConfigRepository {
   Object get(j.c.f_2<? super MetricsClientConfig> continuation);
}
