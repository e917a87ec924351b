/*
 * Contract for reporting a caught exception to an error sink.
 */
package com.drabenex.ads.metrics.domain;

public interface CrashLogger {
   void logError(Exception e);
}
