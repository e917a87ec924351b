/*
 * Singleton no-argument function that always yields true. invoke boxes the result of
 * invokeAsBoolean for callers that expect an Object.
 */
package com.drabenex.ads.metrics.domain;

final class AlwaysTrueSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final AlwaysTrueSupplier INSTANCE = new AlwaysTrueSupplier();

   @Override
   public Object invoke() {
      return invokeAsBoolean();
   }

   AlwaysTrueSupplier() {
      super(0);
   }

   public final boolean invokeAsBoolean() {
      return true;
   }
}
