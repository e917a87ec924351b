/*
 * Shared zero-argument function that returns true on every call; invoke boxes the result of
 * invokeAsBoolean for callers that use the generic Function0 interface.
 */
package com.drabenex.ads.metrics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AlwaysTruePredicate extends Lambda implements Function0 {
   public static final AlwaysTruePredicate INSTANCE = new AlwaysTruePredicate();

   @Override
   public Object invoke() {
      return invokeAsBoolean();
   }

   public final boolean invokeAsBoolean() {
      return true;
   }

   AlwaysTruePredicate() {
      super(0);
   }
}
