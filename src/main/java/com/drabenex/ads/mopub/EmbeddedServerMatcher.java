/*
 * Lets Kotlin code call AdServer.isEquals on one bound server as a one-argument function. invoke
 * casts its argument to String, asks checkEquals, and returns the answer boxed as a Boolean.
 */
package com.drabenex.ads.mopub;

import com.drabenex.ads.core.config.domain.AdServer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

/**
 * Function-style reference to AdServer.isEquals. The name and descriptor must keep matching that
 * method.
 */
final class EmbeddedServerMatcher extends FunctionReference implements Function1 {

    public final boolean checkEquals(String name) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(name, "p1");
        return ((AdServer)this.receiver).isEquals(name);
    }

    @Override
    public Object invoke(Object value) {
        // A non-String argument throws ClassCastException; a null passes the cast and is then
        // rejected by the not-null check in checkEquals.
        return checkEquals((String) value);
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AdServer.class);
    }

    @Override
    public final String getName() {
        return "isEquals";
    }

    @Override
    public final String getSignature() {
        // Descriptor: takes a String and returns a boolean.
        return "isEquals(Ljava/lang/String;)Z";
    }

    EmbeddedServerMatcher(AdServer server) {
        // Arity 1 with the bound server as receiver; checkEquals casts that receiver back to
        // AdServer.
        super(1, server);
    }
}
