/*
 * Implements TrackingService by launching one coroutine per tracked event in its own scope, so
 * track returns without waiting for the event to be handled. The scope's context comes from the
 * constructor. TrackEventCoroutine, which receives this service and the event, is the coroutine
 * body.
 */
package com.drabenex.ads.metrics;

import com.drabenex.ads.core.space.domain.tracking.TrackedEvent;
import com.drabenex.ads.core.space.domain.tracking.TrackingService;
import com.drabenex.ads.metrics.action.TrackEvent;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AdsMetricsTrackingService implements TrackingService, CoroutineScope {
   private final CoroutineContext coroutineContext;
   final TrackEvent trackEvent;

   @Override
   public void track(final TrackedEvent event) {
      // Each event gets an independent launch named "event-tracker". Nothing here orders one event
      // after another, so on a multi-threaded dispatcher events may run concurrently.
      BuildersKt.launch(this, new CoroutineName("event-tracker"), CoroutineStart.DEFAULT, new TrackEventCoroutine(this, event, null));
   }

   @Override
   public CoroutineContext getCoroutineContext() {
      return this.coroutineContext;
   }

   public AdsMetricsTrackingService(TrackEvent trackEvent, CoroutineContext coroutineContext) {
      this.trackEvent = trackEvent;
      this.coroutineContext = coroutineContext;
   }

   // Falls back to the default coroutine context when bit 2 of the mask is set
   public AdsMetricsTrackingService(TrackEvent trackEvent, CoroutineContext coroutineContext, int mask, DefaultConstructorMarker constructorMarker) {
      this(trackEvent, (mask & 2) != 0 ? Dispatchers.getIO() : coroutineContext);
   }
}
