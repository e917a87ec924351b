/*
 * Holds where and how an embedded ad is placed: the activity, the view group that receives the ad,
 * its size, the tracking properties and an optional placement. All of these are fixed at
 * construction, and the two shorter constructors delegate to the full one, filling in defaults.
 */
package com.drabenex.ads.core.space.domain;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** An embedded ad is placed in this view group of the activity. */
public final class EmbeddedAdTargetConfig implements AdTargetConfig {
    private final Activity activity;
    private final ViewGroup targetViewGroup;
    private final EmbeddedTargetViewSize targetViewSize;
    private final CustomTrackingProperties customTrackingProperties;
    private final String placement;

    public EmbeddedAdTargetConfig(Activity activity, ViewGroup targetViewGroup, EmbeddedTargetViewSize targetViewSize,
                                  CustomTrackingProperties customTrackingProperties, String placement) {
        this.activity = activity;
        this.targetViewGroup = targetViewGroup;
        this.targetViewSize = targetViewSize;
        this.customTrackingProperties = customTrackingProperties;
        this.placement = placement;
    }

    /**
     * Defaults: the 320 by 50 MOBILE_LEADERBOARD size, the empty tracking properties and no
     * placement.
     */
    public EmbeddedAdTargetConfig(Activity activity, ViewGroup targetViewGroup) {
        this(activity, targetViewGroup, EmbeddedTargetViewSize.MOBILE_LEADERBOARD, CustomTrackingProperties.emptyTrackingProperties, null);
    }

    // Default-argument form: bit 16 of mask leaves the placement out
    public EmbeddedAdTargetConfig(Activity activity, ViewGroup targetViewGroup, EmbeddedTargetViewSize targetViewSize,
                                  CustomTrackingProperties customTrackingProperties, String placement, int mask, DefaultConstructorMarker marker) {
        // Only bit 16 is read, so other bits in mask never change anything, and the size and
        // tracking properties are stored as passed, even when null.
        this(activity, targetViewGroup, targetViewSize, customTrackingProperties, (mask & 16) != 0 ? null : placement);
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getTargetViewGroup() {
        return targetViewGroup;
    }

    public EmbeddedTargetViewSize getTargetViewSize() {
        return targetViewSize;
    }

    /**
     * Null when built with the two-argument constructor, or when bit 16 of mask was set.
     */
    public String getPlacement() {
        return placement;
    }

    @Override
    public CustomTrackingProperties getCustomTrackingProperties() {
        return customTrackingProperties;
    }
}
