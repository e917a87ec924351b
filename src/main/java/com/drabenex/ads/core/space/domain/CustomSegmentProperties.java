package com.drabenex.ads.core.space.domain;

import java.util.HashMap;
import java.util.Map;

/** Segment values of the user (custom targeting) that the ad requests carry. */
public interface CustomSegmentProperties {

    CustomSegmentProperties emptySegmentProperties = new CustomSegmentProperties() {
        @Override
        public Map<String, String> get() {
            return new HashMap<>();
        }
    };

    Companion Companion = new Companion();

    Map<String, String> get();

    final class Companion {
        private Companion() {
        }

        public CustomSegmentProperties getEmptySegmentProperties() {
            return emptySegmentProperties;
        }
    }
}
