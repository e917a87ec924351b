package com.drabenex.ads.metrics.domain;

/**
 * Produces the id for a new event; the call may suspend.
 */
public interface EventIdGenerator {
   Object invoke(j.c.f_2<? super String> continuation);
}
