/*
 * Continuation object for TrackEvent.buildTrackedEvent. It keeps the last resumed result, a state
 * label and six saved slots, and on each resumption it calls buildTrackedEvent again with itself.
 */
package com.drabenex.ads.metrics.action;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Holds the suspended state of TrackEvent.buildTrackedEvent between suspension points.
@DebugMetadata(
   c = "com.drabenex.ads.metrics.action.TrackEvent",
   f = "TrackEvent.kt",
   l = {32, 38},
   m = "buildTrackedEvent"
)
final class BuildTrackedEventContinuation extends ContinuationImpl {
   Object result;
   int label;
   Object savedD;
   Object savedE;
   Object savedF;
   Object savedG;
   Object savedH;
   Object savedI;
   final TrackEvent event;

   BuildTrackedEventContinuation(TrackEvent event, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.event = event;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks a resumption, so buildTrackedEvent reuses this object instead
      // of creating a new one.
      this.label |= Integer.MIN_VALUE;
      return this.event.buildTrackedEvent(null, this);
   }
}
