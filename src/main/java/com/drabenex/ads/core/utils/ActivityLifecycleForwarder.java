package com.drabenex.ads.core.utils;

import j.f.a.l_2;
import j.f.b.m_2;
import j.t;

/**
 * Passes each activity lifecycle event to the monitor's observers, and ends monitoring once the
 * activity is destroyed.
 */
final class ActivityLifecycleForwarder extends m_2 implements l_2{
    final ActivityLifecycleMonitor monitor;

    public final void onLifecycleEvent(ActivityLifecycleEvent activityLifecycleEvent) {
        j.f.b.l_2.b(activityLifecycleEvent, "event");
        // Observers are notified before monitoring stops, so they still receive the DESTROYED
        // event itself.
        this.monitor.getObservableSupport().notify(activityLifecycleEvent);
        if (activityLifecycleEvent.getType() == ActivityLifecycleEventType.DESTROYED) {
            this.monitor.stopMonitoring();
        }

    }

    @Override
    public Object invoke(Object o) {
        onLifecycleEvent((ActivityLifecycleEvent) o);
        return t.a;
    }

    ActivityLifecycleForwarder(ActivityLifecycleMonitor monitor) {
        super(1);
        this.monitor = monitor;
    }
}
