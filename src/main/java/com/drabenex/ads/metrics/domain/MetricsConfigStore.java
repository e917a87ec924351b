package com.drabenex.ads.metrics.domain;

import j.t;

/**
 * Suspending get and put for a single MetricsClientConfig.
 */
public interface MetricsConfigStore {
   Object get(j.c.f_2<? super MetricsClientConfig> continuation);

   Object put(MetricsClientConfig config, j.c.f_2<? super t> continuation);
}
