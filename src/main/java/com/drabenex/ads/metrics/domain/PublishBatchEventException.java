/*
 * Unchecked exception for a failed batch publish. The cause is required, so a null cause throws
 * once super has run.
 */
package com.drabenex.ads.metrics.domain;

public final class PublishBatchEventException extends RuntimeException {
   public PublishBatchEventException(String message, Throwable cause) {
      super(message, cause);
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(cause, "cause");
   }
}
