package com.drabenex.ads.metrics.action;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Holds the suspended state of TrackEvent.saveEvent between suspension points.
@DebugMetadata(
   c = "com.drabenex.ads.metrics.action.TrackEvent",
   f = "TrackEvent.kt",
   l = {28, 28},
   m = "saveEvent"
)
final class TrackContinuation extends ContinuationImpl {
   Object result;
   int label;
   Object savedD;
   Object savedE;
   Object savedF;
   final TrackEvent event;

   TrackContinuation(TrackEvent event, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.event = event;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags this as a resumed call, so saveEvent reuses the saved state instead of wrapping a new
      // continuation.
      this.label |= Integer.MIN_VALUE;
      // The null argument is ignored here; the original value lives in the saved fields.
      return this.event.saveEvent(null, this);
   }
}
