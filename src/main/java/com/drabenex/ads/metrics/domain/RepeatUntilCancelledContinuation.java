package com.drabenex.ads.metrics.domain;

// Holds the suspended state of TrackedEventProcessor.workerLoop between suspension points.
@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.drabenex.ads.metrics.domain.TrackedEventProcessor",
   f = "TrackedEventProcessor.kt",
   l = {138, 139, 141, 142, 149},
   m = "workerLoop"
)
final class RepeatUntilCancelledContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   Object result;
   int label;
   Object savedD;
   Object savedE;
   Object savedF;
   Object savedG;
   final TrackedEventProcessor processor;

   RepeatUntilCancelledContinuation(TrackedEventProcessor processor, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumption, so workerLoop reuses this state instead of
      // starting a new loop.
      this.label |= Integer.MIN_VALUE;
      // Both null arguments are ignored on this path; the originals are restored from the saved
      // fields.
      return this.processor.workerLoop$kingdoms(null, null, this);
   }
}
