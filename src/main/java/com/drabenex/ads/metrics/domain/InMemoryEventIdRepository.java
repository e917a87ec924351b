/*
 * Keeps the last published event id in a field that starts as an empty string. A null id is
 * rejected, and the value lasts only as long as the instance.
 */
package com.drabenex.ads.metrics.domain;

public final class InMemoryEventIdRepository implements EventIdRepository {
   private String lastPublishedEventId = "";

   @Override
   public String getLastPublishedEventId() {
      return this.lastPublishedEventId;
   }

   @Override
   public void setLastPublishedEventId(String id) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(id, "id");
      this.lastPublishedEventId = id;
   }
}
