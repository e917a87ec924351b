package com.drabenex.ads.metrics.domain;

/**
 * Source of the current time in milliseconds for tracked events and publishing.
 */
public interface TimeService {
   long getCurrentTimeMillis();
}
