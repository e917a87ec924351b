package com.drabenex.ads.metrics;

import com.drabenex.ads.core.space.domain.tracking.TrackedEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body of one AdsMetricsTrackingService.track call: hands the event, as a metrics
 * event, to the service's TrackEvent action.
 */
final class TrackEventCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   final AdsMetricsTrackingService service;
   final TrackedEvent event;

   TrackEventCoroutine(AdsMetricsTrackingService service, TrackedEvent event, Continuation<? super Unit> completion) {
      this.service = service;
      this.event = event;
   }

   @Override
   public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
      return this.service.trackEvent.invoke(AdsMetricsTrackingServiceKt.toMetricsEvent(this.event), continuation);
   }
}
