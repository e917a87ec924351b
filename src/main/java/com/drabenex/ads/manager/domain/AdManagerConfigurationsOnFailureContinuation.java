/*
 * Carries the paused state of AdManagerConfigurationsOnFailure.get across a suspension: the value
 * it resumes with, a label and one saved value. invokeSuspend records the incoming result and
 * calls get again with this same object, so get must recognise the object as its own and continue
 * instead of starting afresh.
 */
package com.drabenex.ads.manager.domain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.drabenex.ads.manager.domain.AdManagerConfigurationsOnFailure",
   f = "AdManagerConfigurationsOnFailure.kt",
   l = {10},
   m = "get"
)
final class AdManagerConfigurationsOnFailureContinuation extends ContinuationImpl {
   Object result;
   int label;
   Object savedValue;
   final AdManagerConfigurationsOnFailure owner;

   AdManagerConfigurationsOnFailureContinuation(AdManagerConfigurationsOnFailure owner, Continuation completion) {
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
