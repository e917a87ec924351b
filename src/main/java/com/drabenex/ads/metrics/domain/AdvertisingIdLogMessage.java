/*
 * Log message built only when invoked. For example, the id abc gives "Advertising id is [abc]".
 */
package com.drabenex.ads.metrics.domain;

final class AdvertisingIdLogMessage extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {
   final String id;

   @Override
   public final String invoke() {
      return "Advertising id is [" + this.id + ']';
   }

   AdvertisingIdLogMessage(String id) {
      super(0);
      this.id = id;
   }
}
