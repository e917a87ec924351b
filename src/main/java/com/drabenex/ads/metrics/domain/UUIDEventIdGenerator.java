/*
 * Returns a new random UUID string on each call without suspending, so ids do not depend on call
 * order.
 */
package com.drabenex.ads.metrics.domain;

import java.util.UUID;

public final class UUIDEventIdGenerator implements EventIdGenerator {
   @Override
   public Object invoke(kotlin.coroutines.Continuation<? super String> continuation) {
      String id = UUID.randomUUID().toString();
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(id, "UUID.randomUUID().toString()");
      return id;
   }
}
