/*
 * Resumes PrebidRequestProvider.retrieveAdRequest after it suspends.
 */
package com.drabenex.ads.core.space.domain.adapter.prebid;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Holds the suspended state of retrieveAdRequest; the saved fields keep its locals across the
 * suspension.
 */
@DebugMetadata(
   c = "com.drabenex.ads.core.space.domain.adapter.prebid.PrebidRequestProvider",
   f = "PrebidRequestProvider.kt",
   l = {99},
   m = "retrieveAdRequest"
)
final class RetrieveAdRequestContinuation extends ContinuationImpl {
   // The value or failure delivered on resumption, read by retrieveAdRequest when it re-enters.
   Object result;
   int label;
   Object savedConfig;
   long savedTime;
   Object savedProvider;
   Object savedCallback;
   Object savedResults;
   final PrebidRequestProvider provider;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label before re-entering. retrieveAdRequest is called with null and
      // zero arguments, so it must take its state from this object's fields instead.
      this.label |= Integer.MIN_VALUE;
      return this.provider.retrieveAdRequest(null, null, 0L, this);
   }

   RetrieveAdRequestContinuation(PrebidRequestProvider provider, Continuation completion) {
      super(completion);
      this.provider = provider;
   }
}
