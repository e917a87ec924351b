package com.drabenex.ads.metrics.domain;

import j.a.D;

import java.util.Map;

public final class UserPropertiesSupplier$Companion$empty$1 implements UserPropertiesSupplier {
   UserPropertiesSupplier$Companion$empty$1() {
   }

   @Override
   public Object invoke(j.c.f_2<? super Map<String, String>> continuation) {
      // Returns D.a() immediately, without suspending.
      return D.a();
   }
}
