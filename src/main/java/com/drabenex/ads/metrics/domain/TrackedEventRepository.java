/*
 * Suspending storage for tracked events. save stores one event, query reads events by an event id
 * and a count, and the two delete forms remove events either by id and count or from an explicit
 * list.
 */
package com.drabenex.ads.metrics.domain;

import kotlin.Unit;

import java.util.List;

public interface TrackedEventRepository {
   Object delete(String eventId, int count, kotlin.coroutines.Continuation<? super Unit> continuation);

   Object delete(List<TrackedEvent> events, kotlin.coroutines.Continuation<? super Unit> continuation);

   Object query(String eventId, int count, kotlin.coroutines.Continuation<? super List<TrackedEvent>> continuation);

   Object save(TrackedEvent event, kotlin.coroutines.Continuation<? super Unit> continuation);
}
