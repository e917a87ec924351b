/*
 * Segment values are read through one getter as lists keyed by name; the companion returns the
 * same shared empty instance as the field.
 */
package com.drabenex.ads.core.space.domain;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Segment values of the user (custom targeting) that the ad requests carry. */
public interface CustomSegmentProperties {

    CustomSegmentProperties emptySegmentProperties = new CustomSegmentProperties() {
        @Override
        public Map<String, List<String>> get() {
            // A fresh map per call, so a caller changing it affects no later call.
            return new HashMap<>();
        }
    };

    Companion Companion = new Companion();

    Map<String, List<String>> get();

    final class Companion {
        private Companion() {
        }

        public CustomSegmentProperties getEmptySegmentProperties() {
            return emptySegmentProperties;
        }
    }
}
