/*
 * Constant keys for the event id, event time and upload time properties. The private constructor
 * leaves INSTANCE as the only instance.
 */
package com.drabenex.ads.metrics.domain;

public final class InternalTrackedEventProperties {
   public static final String EventIdProperty = "event_id";
   public static final String EventTimeProperty = "event_time";
   public static final String EventUploadTimeProperty = "event_upload_time";
   public static final InternalTrackedEventProperties INSTANCE = new InternalTrackedEventProperties();

   private InternalTrackedEventProperties() {
   }
}
