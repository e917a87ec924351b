/*
 * Tracking properties are views that build a new map on each get; none holds a snapshot. The
 * static from methods forward to the companion, which wraps a map, pairs or a supplier, and plus
 * nests two sources into one.
 */
package com.drabenex.ads.core.space.domain;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

/**
 * Properties added to the tracked events of an ad space. plus gives a set holding both, the
 * other's values winning on equal keys.
 */
public interface CustomTrackingProperties {

    CustomTrackingProperties emptyTrackingProperties = new CustomTrackingProperties() {
        @Override
        public Map<String, Object> get() {
            return new HashMap<>();
        }
    };

    Companion Companion = new Companion();

    Map<String, Object> get();

    default CustomTrackingProperties plus(CustomTrackingProperties other) {
        final CustomTrackingProperties self = this;
        return new CustomTrackingProperties() {
            @Override
            public Map<String, Object> get() {
                // Both sides are read at each get, self first: self {a=1, b=2} plus other {b=3,
                // c=4} gives {a=1, b=3, c=4}, in that key order.
                Map<String, Object> all = new LinkedHashMap<>(self.get());
                all.putAll(other.get());
                return all;
            }
        };
    }

    static CustomTrackingProperties from(Map<String, ?> properties) {
        return Companion.from(properties);
    }

    @SafeVarargs
    static CustomTrackingProperties from(Pair<String, ?>... properties) {
        return Companion.from(MapsKt.mapOf(properties));
    }

    final class Companion {
        private Companion() {
        }

        public CustomTrackingProperties getEmptyTrackingProperties() {
            return emptyTrackingProperties;
        }

        @SafeVarargs
        public final CustomTrackingProperties from(Pair<String, ?>... properties) {
            return from(MapsKt.mapOf(properties));
        }

        /** Properties read again from the supplier each time they are tracked. */
        public CustomTrackingProperties from(final Function0<? extends Map<String, ?>> properties) {
            return new CustomTrackingProperties() {
                @Override
                public Map<String, Object> get() {
                    // The copy keeps the supplier's own key order, and the caller may change it
                    // freely.
                    return new LinkedHashMap<>(properties.invoke());
                }
            };
        }

        public CustomTrackingProperties from(final Map<String, ?> properties) {
            return new CustomTrackingProperties() {
                @Override
                public Map<String, Object> get() {
                    // The given map is captured, not copied, at creation: later changes to it show
                    // in later gets, while each get returns its own copy.
                    return new LinkedHashMap<>(properties);
                }
            };
        }
    }
}
