/*
 * Writes an exception to the ads log under the tag CrashLogger, using empty text when the
 * exception has no message.
 */
package com.drabenex.ads.metrics.domain;

import com.drabenex.ads.core.utils.AdsLogger;

public final class LocalCrashLogger implements CrashLogger {
   @Override
   public void logError(Exception e) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(e, "e");
      String message = e.getMessage();
      String logMessage;
      if (message != null) {
         logMessage = message;
      } else {
         logMessage = "";
      }

      // The throwable passed on is e.getCause(), which is null when e has no cause.
      AdsLogger.error("CrashLogger", logMessage, e.getCause());
   }
}
