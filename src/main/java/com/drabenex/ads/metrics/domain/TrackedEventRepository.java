package com.drabenex.ads.metrics.domain;

import j.t;

import java.util.List;

/**
 * Stores tracked events; query and delete select them by an event id and a count.
 */
public interface TrackedEventRepository {
   Object delete(String eventId, int count, j.c.f_2<? super t> continuation);

   Object delete(List<TrackedEvent> events, j.c.f_2<? super t> continuation);

   Object query(String eventId, int count, j.c.f_2<? super List<TrackedEvent>> continuation);

   Object save(TrackedEvent event, j.c.f_2<? super t> continuation);
}
