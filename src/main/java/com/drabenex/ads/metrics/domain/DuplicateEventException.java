/*
 * Unchecked exception for a duplicate event. The cause is required: the check runs after super, so
 * passing null throws.
 */
package com.drabenex.ads.metrics.domain;

public final class DuplicateEventException extends RuntimeException {
   public DuplicateEventException(String message, Throwable cause) {
      super(message, cause);
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(cause, "cause");
   }
}
