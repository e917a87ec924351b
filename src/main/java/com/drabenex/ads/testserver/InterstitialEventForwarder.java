/*
 * Callback handed to TestFullscreenActivity. It turns each event type from the activity's buttons
 * into an AdSpaceEvent for the adapter's configuration and feeds it to the adapter's notify, where
 * the status updates happen.
 */
package com.drabenex.ads.testserver;

import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InterstitialEventForwarder extends Lambda implements Function1 {
    final TestInterstitialAdapter adapter;

    public final void forwardEvent(AdSpaceEventType eventType) {
        Intrinsics.checkParameterIsNotNull(eventType, "eventType");
        // The mask 4 leaves the third constructor argument to its Kotlin default.
        adapter.notify(new AdSpaceEvent(eventType, this.adapter.getAdConfig(), null, 4, null));
    }

    // bridge invoke(Object)Object
    @Override
    public Object invoke(Object eventType) {
        forwardEvent((AdSpaceEventType) eventType);
        return Unit.INSTANCE;
    }

    InterstitialEventForwarder(TestInterstitialAdapter testInterstitialAdapter) {
        super(1);
        this.adapter = testInterstitialAdapter;
    }
}
