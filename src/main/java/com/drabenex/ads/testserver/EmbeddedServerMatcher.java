/*
 * Kotlin bound function reference to isEquals on the AdServer passed in, used as the server
 * matcher for embedded ad space factories. The metadata methods describe the referenced function
 * for Kotlin reflection, while invoke casts its argument to String and returns the match as a
 * Boolean.
 */
package com.drabenex.ads.testserver;

import com.drabenex.ads.core.config.domain.AdServer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class EmbeddedServerMatcher extends FunctionReference implements Function1 {
    EmbeddedServerMatcher(AdServer adServer) {
        // Arity 1, with the AdServer stored as the bound receiver that matchesServer later reads.
        super(1, adServer);
    }

    @Override
    public final String getName() {
        return "isEquals";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AdServer.class);
    }

    @Override
    public final String getSignature() {
        return "isEquals(Ljava/lang/String;)Z";
    }

    public final boolean matchesServer(String name) {
        Intrinsics.checkParameterIsNotNull(name, "p1");
        return ((AdServer) this.receiver).isEquals(name);
    }

    // bridge invoke(Object)Object
    @Override
    public Object invoke(Object name) {
        return Boolean.valueOf(matchesServer((String) name));
    }
}
