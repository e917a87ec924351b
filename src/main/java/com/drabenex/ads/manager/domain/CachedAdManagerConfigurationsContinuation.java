/*
 * Holds what CachedAdManagerConfigurations.get needs to carry on after it suspends: the resumption
 * result, a label and one saved value. On resumption, invokeSuspend stores the result and
 * re-enters get with this object, which get must detect so that it continues rather than restarts.
 */
package com.drabenex.ads.manager.domain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.drabenex.ads.manager.domain.CachedAdManagerConfigurations",
   f = "CachedAdManagerConfigurations.kt",
   l = {16},
   m = "get"
)
final class CachedAdManagerConfigurationsContinuation extends ContinuationImpl {
   Object result;
   int label;
   Object savedValue;
   final CachedAdManagerConfigurations owner;

   CachedAdManagerConfigurationsContinuation(CachedAdManagerConfigurations owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the continuation as resumed so get() picks up from its saved state
      this.label |= Integer.MIN_VALUE;
      return this.owner.get(this);
   }
}
