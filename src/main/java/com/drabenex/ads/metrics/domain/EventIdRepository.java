/*
 * Holds the id of the last published event, read and written without suspending.
 */
package com.drabenex.ads.metrics.domain;

public interface EventIdRepository {
   String getLastPublishedEventId();

   void setLastPublishedEventId(String id);
}
