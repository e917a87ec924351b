/*
 * Bound function reference that tells whether a server name matches the AdServer given at
 * construction, using that AdServer's isEquals. EmbeddedAdSpaceFactory receives it as its server
 * matcher.
 */
package com.drabenex.ads.google.admob;

import com.drabenex.ads.core.config.domain.AdServer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class EmbeddedServerMatcher extends FunctionReference implements Function1 {
    public final boolean matchesServer(String name) {
        return ((AdServer) receiver).isEquals(name);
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

    @Override
    public Object invoke(Object name) {
        return Boolean.valueOf(matchesServer((String) name));
    }

    EmbeddedServerMatcher(AdServer adServer) {
        super(1, adServer);
    }
}
