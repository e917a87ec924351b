/*
 * Holds the per-request options handed to request providers: segment properties, device id and
 * debug flag.
 */
package com.drabenex.ads.core.space.domain.adapter.prebid;

import com.drabenex.ads.core.space.domain.CustomSegmentProperties;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class RequestConfig {
   private final CustomSegmentProperties customSegmentProperties;
   private final String deviceId;
   private final boolean debug;

   public final CustomSegmentProperties getCustomSegmentProperties() {
      return this.customSegmentProperties;
   }

   public final String getDeviceId() {
      return this.deviceId;
   }

   public final boolean isDebug() {
      return this.debug;
   }

   public RequestConfig(CustomSegmentProperties customSegmentProperties, boolean debug, String deviceId) {
      // Both reference arguments are required; a null throws before any field is set.
      Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
      Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
      this.customSegmentProperties = customSegmentProperties;
      this.debug = debug;
      this.deviceId = deviceId;
   }

   // Default-argument bridge: bit 0 of the mask selects empty segment properties.
   public RequestConfig(CustomSegmentProperties customSegmentProperties, boolean debug, String deviceId, int mask, DefaultConstructorMarker marker) {
      // Other mask bits are ignored, so debug and deviceId are always taken as given. Mask 1
      // replaces the passed segment properties, even a non-null one.
      this((mask & 1) != 0 ? CustomSegmentProperties.Companion.getEmptySegmentProperties() : customSegmentProperties, debug, deviceId);
   }
}
