/*
 * Holds one ad space event in final fields. The three-argument constructor is the one the others
 * reach, and it swaps a null properties argument for the shared empty set, so
 * getExtraTrackingProperties never returns null.
 */
package com.drabenex.ads.core.space.domain;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One event of an ad space: what happened, to the ad of which configuration, and the properties
 * the adapter adds to its tracking.
 */
public final class AdSpaceEvent {
    private final AdSpaceEventType type;
    private final AdAdapterConfiguration adConfig;
    private final CustomTrackingProperties extraTrackingProperties;

    public AdSpaceEvent(AdSpaceEventType type, AdAdapterConfiguration adConfig, CustomTrackingProperties extraTrackingProperties) {
        this.type = type;
        this.adConfig = adConfig;
        this.extraTrackingProperties = extraTrackingProperties != null ? extraTrackingProperties : CustomTrackingProperties.emptyTrackingProperties;
    }

    public AdSpaceEvent(AdSpaceEventType type, AdAdapterConfiguration adConfig) {
        this(type, adConfig, null);
    }

    // Default-argument form: bit 4 of mask leaves the tracking properties empty
    public AdSpaceEvent(AdSpaceEventType type, AdAdapterConfiguration adConfig, CustomTrackingProperties extraTrackingProperties, int mask, DefaultConstructorMarker marker) {
        // Only that flag is tested; other bits of mask change nothing, and a null properties
        // argument also ends up empty through the main constructor.
        this(type, adConfig, (mask & 4) != 0 ? null : extraTrackingProperties);
    }

    public AdSpaceEventType getType() {
        return type;
    }

    public AdAdapterConfiguration getAdConfig() {
        return adConfig;
    }

    public CustomTrackingProperties getExtraTrackingProperties() {
        return extraTrackingProperties;
    }

    public boolean has(AdSpaceEventType eventType) {
        return type == eventType;
    }

    /**
     * True when the event's type equals any of those given; with no types given it is false.
     */
    public boolean hasAnyTypeOf(AdSpaceEventType... eventTypes) {
        for (AdSpaceEventType eventType : eventTypes) {
            if (type == eventType) return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // The tracking properties are left out, so two events that differ only in them print
        // alike.
        return "AdSpaceEvent(" + type + ", " + adConfig + ")";
    }
}
