/*
 * Converts a tracked event into a metrics Event with the same name and with every property value
 * turned into a string.
 */
package com.drabenex.ads.metrics;

import com.drabenex.ads.core.space.domain.tracking.TrackedEvent;
import com.drabenex.ads.metrics.domain.Event;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

public final class AdsMetricsTrackingServiceKt {
   /**
    * Keys keep their order; for example, properties {"ids": [1, 2], "count": 3} become {"ids":
    * "1,2", "count": "3"}.
    */
   static final Event toMetricsEvent(TrackedEvent trackedEvent) {
      String name = trackedEvent.getName();
      Map properties = trackedEvent.getProperties();
      LinkedHashMap destination = new LinkedHashMap(MapsKt.mapCapacity(properties.size()));
      Iterator iterator = properties.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         Object key = entry.getKey();
         Object value = entry.getValue();
         String mappedValue;
         // Iterable values are flattened into a comma separated list
         if (value instanceof Iterable) {
            // With no prefix or postfix and a limit of -1, the list is never truncated, so the
            // "..." marker is never added.
            mappedValue = CollectionsKt.joinToString((Iterable)value, ",", "", "", -1, "...", null);
         } else {
            mappedValue = value.toString();
         }

         destination.put(key, mappedValue);
      }

      Map mappedProperties = destination;
      return new Event(name, mappedProperties);
   }
}
