package com.drabenex.ads.metrics.action;

import j.c.b.a.d_2;
import j.c.b.a.f_2;

// Holds the suspended state of TrackEvent.invoke between suspension points.
@f_2(
   c = "com.drabenex.ads.metrics.action.TrackEvent",
   f = "TrackEvent.kt",
   l = {23},
   m = "invoke"
)
final class InvokeContinuation extends d_2 {
   Object result;
   int label;
   Object savedD;
   Object savedE;
   final TrackEvent event;

   InvokeContinuation(TrackEvent event, j.c.f_2 completion) {
      super(completion);
      this.event = event;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumption, so invoke picks up at the stored label rather than
      // starting over.
      this.label |= Integer.MIN_VALUE;
      // The null event is ignored on this path; invoke restores its arguments from savedD and
      // savedE.
      return this.event.invoke(null, this);
   }
}
