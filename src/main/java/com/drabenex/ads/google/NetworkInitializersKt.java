/*
 * Loads a class by name and passes it to the given initializer only if it is found. One debug line
 * is logged under the init tag for each outcome, and the success line is written only after the
 * initializer returns.
 */
package com.drabenex.ads.google;

import com.drabenex.ads.core.utils.AdsLogger;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class NetworkInitializersKt {
    public static final void whenClassAvailable(String relatedNetwork, String typeName, Function1<? super Class<?>, Unit> initializer) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(relatedNetwork, "relatedNetwork");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(typeName, "typeName");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(initializer, "initializer");

        try {
            Class<?> cls = Class.forName(typeName);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(cls, "Class.forName(typeName)");
            initializer.invoke(cls);
            AdsLogger.debug("init", relatedNetwork + ": " + typeName + " successfully set up");
        } catch (ClassNotFoundException e) {
            AdsLogger.debug("init", relatedNetwork + ": " + typeName + " not available");
        } catch (Exception e) {
            AdsLogger.debug("init", relatedNetwork + ": " + typeName + " not set up due to " + e.getMessage());
        }

    }
}
