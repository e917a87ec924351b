package com.drabenex.ads.metrics.domain;

import com.drabenex.ads.metrics.infrastructure.AggregatedEvents;

// Holds the suspended state of TrackedEventProcessor.publishAggregated between suspension points.
@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.drabenex.ads.metrics.domain.TrackedEventProcessor",
   f = "TrackedEventProcessor.kt",
   l = {84},
   m = "publishAggregated"
)
final class ForEachPublishContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   Object result;
   int label;
   Object savedD;
   Object savedE;
   final TrackedEventProcessor processor;

   ForEachPublishContinuation(TrackedEventProcessor processor, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this as a resumption, so publishAggregated continues from the stored
      // label.
      this.label |= Integer.MIN_VALUE;
      // The null AggregatedEvents is never used here; publishAggregated restores the real value from
      // savedD and savedE.
      return this.processor.publishAggregated$kingdoms((AggregatedEvents)null, this);
   }
}
