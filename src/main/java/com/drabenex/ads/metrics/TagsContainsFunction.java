/*
 * Function bound to one Tags instance that tells whether a given tag string is in it. It exposes
 * the name, owner class and JVM signature of Tags.contains so that it reads as a reference to that
 * method. invoke casts its argument to String and delegates through containsTag.
 */
package com.drabenex.ads.metrics;

import com.drabenex.ads.core.tag.Tags;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class TagsContainsFunction extends FunctionReference implements Function1 {
   public final boolean containsTag(String tag) {
      return ((Tags)this.receiver).contains(tag);
   }

   @Override
   public final String getSignature() {
      return "contains(Ljava/lang/String;)Z";
   }

   @Override
   public final String getName() {
      return "contains";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(Tags.class);
   }

   @Override
   public Object invoke(Object tag) {
      // A non-String argument fails here with ClassCastException.
      return this.containsTag((String)tag);
   }

   TagsContainsFunction(Tags tags) {
      super(1, tags);
   }
}
