package com.drabenex.ads.metrics.domain;

/**
 * Thrown for a duplicate event; it always wraps the failure that revealed it.
 */
public final class DuplicateEventException extends RuntimeException {
   public DuplicateEventException(String message, Throwable cause) {
      super(message, cause);
      j.f.b.l_2.b(cause, "cause");
   }
}
