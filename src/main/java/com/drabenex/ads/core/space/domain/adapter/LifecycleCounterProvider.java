/*
 * Supplies a one-entry map holding lifecycle_counter. It reads the owning BufferedAdapter's field
 * through the applier anew on each invoke, so the value is the counter at evaluation time rather
 * than at setup.
 */
package com.drabenex.ads.core.space.domain.adapter;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

final class LifecycleCounterProvider extends Lambda<Map<String, ? extends Integer>> implements Function0<Map<String, ? extends Integer>> {
   final CustomPropertiesApplier owner;

   LifecycleCounterProvider(CustomPropertiesApplier owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Map<String, Integer> invoke() {
      return MapsKt.mapOf(TuplesKt.to("lifecycle_counter", Integer.valueOf(this.owner.adapter.lifecycleCounter)));
   }
}
