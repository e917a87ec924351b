package com.drabenex.ads.metrics.domain;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class UserPropertiesSupplier$Companion$empty$1 implements UserPropertiesSupplier {
   UserPropertiesSupplier$Companion$empty$1() {
   }

   @Override
   public Object invoke(kotlin.coroutines.Continuation<? super Map<String, String>> continuation) {
      // Returns D.a() immediately, without suspending.
      return MapsKt.emptyMap();
   }
}
