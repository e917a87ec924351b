/*
 * Forwards each activity lifecycle event to the monitor's observers and stops the monitor once an
 * activity is destroyed. invoke is the untyped Function1 entry point: it casts its argument and
 * delegates to onLifecycleEvent.
 */
package com.drabenex.ads.core.utils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ActivityLifecycleForwarder extends Lambda implements Function1{
    final ActivityLifecycleMonitor monitor;

    public final void onLifecycleEvent(ActivityLifecycleEvent activityLifecycleEvent) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activityLifecycleEvent, "event");
        this.monitor.getObservableSupport().notify(activityLifecycleEvent);
        // Observers are notified first, so they still receive the DESTROYED event before
        // monitoring stops.
        if (activityLifecycleEvent.getType() == ActivityLifecycleEventType.DESTROYED) {
            this.monitor.stopMonitoring();
        }

    }

    @Override
    public Object invoke(Object event) {
        onLifecycleEvent((ActivityLifecycleEvent) event);
        return Unit.INSTANCE;
    }

    ActivityLifecycleForwarder(ActivityLifecycleMonitor monitor) {
        super(1);
        this.monitor = monitor;
    }
}
