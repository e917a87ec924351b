package com.drabenex.ads.google;

import android.content.Context;

import j.f.a.l_2;
import j.f.b.m_2;
import j.t;

final class FacebookSettingsAction extends m_2 implements l_2 {
    final FacebookNetworkInitializer initializer;
    final Context context;

    public final void configure(Class<?> $receiver) {
        j.f.b.l_2.b($receiver, "$receiver");
        // The test device is added before the debug flag is set, so a failure in addTestDevice
        // also skips configureDebugBuild.
        this.initializer.addTestDevice($receiver, this.context);
        this.initializer.configureDebugBuild($receiver);
    }

    @Override
    public Object invoke(Object o) {
        configure((Class<?>) o);
        return t.a;
    }

    FacebookSettingsAction(FacebookNetworkInitializer initializer, Context context) {
        super(1);
        this.initializer = initializer;
        this.context = context;
    }
}
