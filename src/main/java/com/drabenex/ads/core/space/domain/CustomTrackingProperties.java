package com.drabenex.ads.core.space.domain;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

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
                Map<String, Object> all = new LinkedHashMap<>(self.get());
                all.putAll(other.get());
                return all;
            }
        };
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

        public CustomTrackingProperties from(final Map<String, ?> properties) {
            return new CustomTrackingProperties() {
                @Override
                public Map<String, Object> get() {
                    return new LinkedHashMap<>(properties);
                }
            };
        }
    }
}
