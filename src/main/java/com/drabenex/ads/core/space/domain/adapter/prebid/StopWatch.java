/*
 * Measures wall-clock milliseconds between start and stop; timing begins at construction if start
 * is never called.
 */
package com.drabenex.ads.core.space.domain.adapter.prebid;

public final class StopWatch {
   private long elapsedMillis;
   private long startTime = System.currentTimeMillis();

   public final long getElapsedMillis() {
      return this.elapsedMillis;
   }

   // Restarts the measure from now
   public final void start() {
      this.startTime = System.currentTimeMillis();
   }

   public final void stop() {
      // getElapsedMillis returns 0 until the first stop.
      this.elapsedMillis = System.currentTimeMillis() - this.startTime;
   }
}
