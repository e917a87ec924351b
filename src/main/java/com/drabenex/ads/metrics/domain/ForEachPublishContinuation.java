package com.drabenex.ads.metrics.domain;

import com.drabenex.ads.metrics.infrastructure.AggregatedEvents;

// Holds the suspended state of TrackedEventProcessor.forEachPublish between suspension points.
@j.c.b.a.f_2(
   c = "com.drabenex.ads.metrics.domain.TrackedEventProcessor",
   f = "TrackedEventProcessor.kt",
   l = {84},
   m = "forEachPublish"
)
final class ForEachPublishContinuation extends j.c.b.a.d_2 {
   Object result;
   int label;
   Object savedD;
   Object savedE;
   final TrackedEventProcessor processor;

   ForEachPublishContinuation(TrackedEventProcessor processor, j.c.f_2 completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this as a resumption, so forEachPublish continues from the stored
      // label.
      this.label |= Integer.MIN_VALUE;
      // The null AggregatedEvents is never used here; forEachPublish restores the real value from
      // savedD and savedE.
      return this.processor.forEachPublish((AggregatedEvents)null, this);
   }
}
