/*
 * Log text built on demand from two list sizes. For example, 10 total events and 3 aggregated
 * lists give "Publishing 10 total events in 3 aggregated events".
 */
package com.drabenex.ads.metrics.domain;

import java.util.List;

final class PublishingEventsMessage extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {
   final List aggregatedEvents;
   final List totalEvents;

   @Override
   public final String invoke() {
      return "Publishing " + this.totalEvents.size() + " total events in " + this.aggregatedEvents.size() + " aggregated events";
   }

   /**
    * The constructor takes the aggregated list first and the total list second, the reverse of
    * their order in the text.
    */
   PublishingEventsMessage(List aggregatedEvents, List totalEvents) {
      super(0);
      this.aggregatedEvents = aggregatedEvents;
      this.totalEvents = totalEvents;
   }
}
