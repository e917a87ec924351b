/*
 * Keeps CachedValue.get's state across a suspension: the resumption result, a label, a saved
 * value, a saved cache object and a saved long timestamp. invokeSuspend stores the result and
 * calls get again with this same object, so get can restore those fields and go on from there.
 */
package com.drabenex.ads.manager.domain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.drabenex.ads.manager.domain.CachedValue",
   f = "CachedValue.kt",
   l = {25},
   m = "get"
)
final class CachedValueContinuation extends ContinuationImpl {
   Object result;
   int label;
   Object savedValue;
   Object savedCache;
   long savedTimestamp;
   final CachedValue owner;

   CachedValueContinuation(CachedValue owner, Continuation completion) {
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
