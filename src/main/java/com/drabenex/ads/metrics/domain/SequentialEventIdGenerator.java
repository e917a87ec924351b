/*
 * Returns increasing decimal ids without suspending. The counter is incremented before it is read,
 * so start 0 gives 1, 2, 3.
 */
package com.drabenex.ads.metrics.domain;

public final class SequentialEventIdGenerator implements EventIdGenerator {
   private int counter;

   @Override
   public Object invoke(kotlin.coroutines.Continuation<? super String> continuation) {
      // Once the counter passes Integer.MAX_VALUE the int wraps, and the next id is -2147483648.
      ++this.counter;
      return String.valueOf(this.counter);
   }

   public SequentialEventIdGenerator(int start) {
      this.counter = start;
   }

   // Default-argument constructor: bit 0 of the mask means "start" was omitted.
   public SequentialEventIdGenerator(int start, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 0 : start);
   }

   public SequentialEventIdGenerator() {
      // No-argument form: mask 1 marks start as omitted, which gives a start of 0.
      this(0, 1, null);
   }
}
