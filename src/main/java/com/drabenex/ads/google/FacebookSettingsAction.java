package com.drabenex.ads.google;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class FacebookSettingsAction extends Lambda implements Function1 {
    final FacebookNetworkInitializer initializer;
    final Context context;

    public final void configure(Class<?> $receiver) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The test device is added before the debug flag is set, so a failure in addTestDevice
        // also skips configureDebugBuild.
        this.initializer.addTestDevice($receiver, this.context);
        this.initializer.configureDebugBuild($receiver);
    }

    @Override
    public Object invoke(Object o) {
        configure((Class<?>) o);
        return Unit.INSTANCE;
    }

    FacebookSettingsAction(FacebookNetworkInitializer initializer, Context context) {
        super(1);
        this.initializer = initializer;
        this.context = context;
    }
}
