/*
 * Logs each tracked event at debug level under the tag "LoggerTrackingService", passing a message
 * supplier that calls back into formatEvent. Formatting drops the "network_ready" key and reorders
 * the remaining properties so that keys ending in "_id" come last, each group keeping its original
 * order.
 */
package com.drabenex.ads.core.space.domain.tracking;

import com.drabenex.ads.core.utils.AdsLogger;

import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LoggerTrackingService implements TrackingService {

    public static final Companion Companion = new Companion(null);

    /**
     * Keys left out of the logged output; "network_not_ready" is still printed.
     */
    private static final Set<String> excludedKeys = SetsKt.setOf("network_ready");

    final String formatEvent(final TrackedEvent event) {
        final Map<String, Object> eventMap = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : event.getProperties().entrySet()) {
            if (!excludedKeys.contains(entry.getKey())) {
                eventMap.put(entry.getKey(), entry.getValue());
            }
        }

        final Map<String, Object> properties = MapsKt.toMutableMap(eventMap);

        final Map<String, Object> withoutIds = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            // The match is case-sensitive, so a key such as "session_ID" stays with the non-id
            // properties.
            if (!StringsKt.endsWith(entry.getKey(), "_id", false)) {
                withoutIds.put(entry.getKey(), entry.getValue());
            }
        }

        final Map<String, Object> ids = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            if (StringsKt.endsWith(entry.getKey(), "_id", false)) {
                ids.put(entry.getKey(), entry.getValue());
            }
        }

        // The two maps have no keys in common and keep insertion order, e.g. {session_id=x,
        // event=y} prints as {event=y, session_id=x}.
        return MapsKt.plus(withoutIds, ids).toString();
    }

    @Override
    public void track(final TrackedEvent event) {
        AdsLogger.debug("LoggerTrackingService", new LoggerMessageSupplier(this, event));
    }

    public static final class Companion {

        private Companion() {

        }

        public /* synthetic */ Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
