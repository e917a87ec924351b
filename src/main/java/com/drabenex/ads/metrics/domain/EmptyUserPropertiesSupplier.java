/*
 * A UserPropertiesSupplier that has no properties to supply.
 */
package com.drabenex.ads.metrics.domain;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class EmptyUserPropertiesSupplier implements UserPropertiesSupplier {
   /**
    * Package-private, so only code in this package can create one.
    */
   EmptyUserPropertiesSupplier() {
   }

   @Override
   public Object invoke(kotlin.coroutines.Continuation<? super Map<String, String>> continuation) {
      // Returns an empty map immediately, without suspending.
      return MapsKt.emptyMap();
   }
}
