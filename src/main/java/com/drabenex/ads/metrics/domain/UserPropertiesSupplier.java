/*
 * Suspending supplier of user properties as a map of strings. Both the static empty() and
 * Companion.empty() return a new EmptyUserPropertiesSupplier on each call rather than a shared
 * instance.
 */
package com.drabenex.ads.metrics.domain;

import java.util.Map;

public interface UserPropertiesSupplier {
   /**
    * Interface constant that points at the single Companion instance.
    */
   UserPropertiesSupplier.Companion companion = UserPropertiesSupplier.Companion.INSTANCE;

   Object invoke(kotlin.coroutines.Continuation<? super Map<String, String>> continuation);

   static UserPropertiesSupplier empty() {
      return Companion.INSTANCE.empty();
   }

   public static final class Companion {
      static final UserPropertiesSupplier.Companion INSTANCE = new UserPropertiesSupplier.Companion();

      private Companion() {
      }

      public final UserPropertiesSupplier empty() {
         return new EmptyUserPropertiesSupplier();
      }
   }
}
