/*
 * Adapts a coroutine continuation to a one-argument callback, so a callback-style API can hand its
 * value back to a suspended caller.
 */
package com.drabenex.ads.core.space.domain.adapter.prebid;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CancellableContinuation;

final class ContinuationResumer extends Lambda implements Function1 {
   final CancellableContinuation continuation;

   @Override
   public Object invoke(Object value) {
      this.resume(value);
      return Unit.INSTANCE;
   }

   public final void resume(Object value) {
      // A null value throws here before resumeWith runs, so the continuation is not resumed.
      Intrinsics.checkParameterIsNotNull(value, "it");
      Continuation continuation = this.continuation;
      // A successful result is represented by the value itself.
      continuation.resumeWith(value);
   }

   ContinuationResumer(CancellableContinuation continuation) {
      super(1);
      this.continuation = continuation;
   }
}
