package com.drabenex.ads.metrics.domain;

import java.util.List;

// Holds the suspended state of TrackedEventProcessor.publishEvents between suspension points.
@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.drabenex.ads.metrics.domain.TrackedEventProcessor",
   f = "TrackedEventProcessor.kt",
   l = {79},
   m = "publishEvents"
)
final class PublishAggregatedEventsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   Object result;
   int label;
   Object savedD;
   Object savedE;
   Object savedF;
   Object savedG;
   Object savedH;
   Object savedI;
   final TrackedEventProcessor processor;

   PublishAggregatedEventsContinuation(TrackedEventProcessor processor, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit tells publishEvents to reuse this object and jump to the
      // stored label.
      this.label |= Integer.MIN_VALUE;
      // The null list is not used on resumption; the six saved fields hold what the method needs
      // after it suspends.
      return this.processor.publishEvents$kingdoms((List)null, this);
   }
}
