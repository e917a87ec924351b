/*
 * Matches a server name against one AdServer bound at construction. Invoking it with a string
 * returns whether that AdServer's isEquals accepts the name, boxed as a Boolean for Function1.
 * DfpServerSupport pairs one of these with each EmbeddedAdSpaceFactory.
 */
package com.drabenex.ads.google.dfp;

import com.drabenex.ads.core.config.domain.AdServer;

import kotlin.jvm.internal.Reflection;

// Function reference to AdServer::isEquals.
final class EmbeddedServerMatcher extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    EmbeddedServerMatcher(AdServer server) {
        super(1, server);
    }

    @Override
    public final String getName() {
        return "isEquals";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AdServer.class);
    }

    @Override
    public final String getSignature() {
        return "isEquals(Ljava/lang/String;)Z";
    }

    public final boolean invoke(String name) {
        // A null name throws before isEquals runs.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(name, "p1");
        return ((AdServer) this.receiver).isEquals(name);
    }

    @Override
    public Object invoke(Object name) {
        return this.invoke((String) name) ? Boolean.TRUE : Boolean.FALSE;
    }
}
