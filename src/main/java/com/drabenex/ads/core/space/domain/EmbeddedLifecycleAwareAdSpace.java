/*
 * An embedded ad space that follows the lifecycle of the activity in its target config. Once
 * registerCallbacks has subscribed it, a DESTROYED event disposes the space and then drops its
 * observers. Every other event type is ignored.
 */
package com.drabenex.ads.core.space.domain;

import com.drabenex.ads.core.space.domain.adapter.IEmbeddedAdapter;
import com.drabenex.ads.core.utils.ActivityLifecycleEventType;
import com.drabenex.ads.core.utils.Observer;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** An embedded space that lets its ad go and drops its observers when its activity is destroyed. */
public final class EmbeddedLifecycleAwareAdSpace extends EmbeddedAdSpace implements Observer<XAdsActivityLifecycleCallbacks.ActivityLifecycleEvent> {

    public EmbeddedLifecycleAwareAdSpace(IEmbeddedAdapter adapter, String spaceName, EmbeddedAdTargetConfig targetConfig, CustomTrackingProperties trackingProperties) {
        super(adapter, spaceName, targetConfig, trackingProperties);
    }

    public EmbeddedLifecycleAwareAdSpace(IEmbeddedAdapter adapter, String spaceName, EmbeddedAdTargetConfig targetConfig, CustomTrackingProperties trackingProperties, int mask, DefaultConstructorMarker marker) {
        super(adapter, spaceName, targetConfig, trackingProperties, mask, marker);
    }

    /**
     * The teardown below happens only after this call, because without it the space is never
     * notified. targetConfig comes from EmbeddedAdSpace.
     */
    public void registerCallbacks(XAdsActivityLifecycleCallbacks activityCallback) {
        activityCallback.register(this, targetConfig.getActivity());
    }

    @Override
    public void notify(XAdsActivityLifecycleCallbacks.ActivityLifecycleEvent event) {
        if (event.getType() == ActivityLifecycleEventType.DESTROYED) {
            // The space is disposed first and its observers are cleared after, so they stay
            // attached for the whole of dispose.
            dispose();
            clearObservers();
        }
    }
}
