/*
 * Holds the activity that a fullscreen ad is shown over, together with the tracking properties
 * sent with it. Both are fixed at construction.
 */
package com.drabenex.ads.core.space.domain;

import android.app.Activity;

/** A fullscreen ad is shown over this activity. */
public final class FullscreenAdTargetConfig implements AdTargetConfig {
    private final Activity activity;
    private final CustomTrackingProperties customTrackingProperties;

    public FullscreenAdTargetConfig(Activity activity, CustomTrackingProperties customTrackingProperties) {
        this.activity = activity;
        this.customTrackingProperties = customTrackingProperties;
    }

    /**
     * Uses the empty tracking properties, so an activity alone is enough.
     */
    public FullscreenAdTargetConfig(Activity activity) {
        this(activity, CustomTrackingProperties.emptyTrackingProperties);
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public CustomTrackingProperties getCustomTrackingProperties() {
        return customTrackingProperties;
    }
}
