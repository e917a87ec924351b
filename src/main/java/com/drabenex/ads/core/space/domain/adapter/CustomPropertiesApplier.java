/*
 * Callback for visiting chain nodes that gives each node's adapter custom tracking properties.
 * These are the shared properties plus buffer set to the node position, adapter_id from the owning
 * BufferedAdapter, and a lifecycle_counter evaluated later.
 */
package com.drabenex.ads.core.space.domain.adapter;

import com.drabenex.ads.core.space.domain.CustomTrackingProperties;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CustomPropertiesApplier extends Lambda implements Function1 {
   final CustomTrackingProperties properties;
   final BufferedAdapter adapter;

   CustomPropertiesApplier(BufferedAdapter adapter, CustomTrackingProperties properties) {
      super(1);
      this.adapter = adapter;
      this.properties = properties;
   }

   public final void applyTrackingProperties(BufferedAdapterNode node) {
      Intrinsics.checkParameterIsNotNull(node, "it");
      AdAdapter nodeAdapter = node.getAdapter();
      CustomTrackingProperties trackingProperties = this.properties;
      CustomTrackingProperties.Companion companion = CustomTrackingProperties.Companion;
      // For the node at position 2, this adds buffer = 2 and the owning adapter's id to the shared
      // properties.
      trackingProperties = trackingProperties.plus(companion.from(TuplesKt.to("buffer", Integer.valueOf(node.getPosition())))).plus(companion.from(TuplesKt.to("adapter_id", this.adapter.getAdapterId())));
      companion = CustomTrackingProperties.Companion;
      // The lifecycle counter is supplied lazily, so it is read when the properties are evaluated.
      nodeAdapter.setCustomProperties(trackingProperties.plus(companion.from(new LifecycleCounterProvider(this))));
   }

   @Override
   public Object invoke(Object node) {
      // Lets forEachNode pass this object directly as its visitor; the cast expects a
      // BufferedAdapterNode.
      this.applyTrackingProperties((BufferedAdapterNode) node);
      return Unit.INSTANCE;
   }
}
