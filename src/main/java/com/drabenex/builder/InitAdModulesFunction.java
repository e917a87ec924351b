/*
 * Bound function reference that, when invoked with an Activity, calls configureForActivity on its
 * XAdsInitializer receiver. getName, getOwner and getSignature supply the reflection metadata
 * Kotlin reads for this reference.
 */
package com.drabenex.builder;

import android.app.Activity;

// Kotlin function reference bound to an XAdsInitializer receiver
final class InitAdModulesFunction extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    public final void initAdModules(Activity activity) {
        // "p1" is the parameter name reported in the exception when activity is null.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "p1");
        ((XAdsInitializer) receiver).configureForActivity(activity);
    }

    InitAdModulesFunction(XAdsInitializer xAdsInitializer) {
        // Arity 1; the initializer becomes the bound receiver that initAdModules casts and calls.
        super(1, xAdsInitializer);
    }

    @Override
    public final Object invoke(Object activity) {
        initAdModules((Activity) activity);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "initAdModules";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(XAdsInitializer.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor: one android.app.Activity parameter and a void return.
        return "initAdModules(Landroid/app/Activity;)V";
    }
}
