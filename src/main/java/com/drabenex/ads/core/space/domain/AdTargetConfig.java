package com.drabenex.ads.core.space.domain;

/** Where an ad space shows its ad, and the tracking properties the screen adds. */
public interface AdTargetConfig {
    CustomTrackingProperties getCustomTrackingProperties();
}
