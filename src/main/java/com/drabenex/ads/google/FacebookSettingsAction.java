/*
 * Captures the initializer and context so whenClassAvailable can hand over the loaded settings
 * class. invoke casts that argument to Class, and configure adds the test device before switching
 * on the debug build flag.
 */
package com.drabenex.ads.google;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class FacebookSettingsAction extends Lambda implements Function1 {
    final FacebookNetworkInitializer initializer;
    final Context context;

    public final void configure(Class<?> settings) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(settings, "$receiver");
        this.initializer.addTestDevice(settings, this.context);
        this.initializer.configureDebugBuild(settings);
    }

    @Override
    public Object invoke(Object settings) {
        configure((Class<?>) settings);
        return Unit.INSTANCE;
    }

    FacebookSettingsAction(FacebookNetworkInitializer initializer, Context context) {
        super(1);
        this.initializer = initializer;
        this.context = context;
    }
}
