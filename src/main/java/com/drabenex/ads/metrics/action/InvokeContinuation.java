/*
 * Continuation object for TrackEvent.invoke. It keeps the resumed result, a label and two saved
 * slots, and calls invoke again with itself.
 */
package com.drabenex.ads.metrics.action;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Holds the suspended state of TrackEvent.invoke between suspension points.
@DebugMetadata(
   c = "com.drabenex.ads.metrics.action.TrackEvent",
   f = "TrackEvent.kt",
   l = {23},
   m = "invoke"
)
final class InvokeContinuation extends ContinuationImpl {
   Object result;
   int label;
   Object savedD;
   Object savedE;
   final TrackEvent event;

   InvokeContinuation(TrackEvent event, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.event = event;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells invoke that this call is a resumption of this same object.
      this.label |= Integer.MIN_VALUE;
      return this.event.invoke(null, this);
   }
}
