/*
 * Turns ad space events into tracked events and hands them to the tracking service. On each
 * notification the event type is looked up in a fixed name table, and types that have no entry are
 * only logged. A matched event gets a property map merged from the custom properties, the event's
 * extra properties and the ad configuration. Its name joins the lowercased ad type and the event
 * name. A final pass drops the reason and prefixes every key the SDK does not reserve with "app_".
 */
package com.drabenex.ads.core.space.domain.tracking

import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.CustomTrackingProperties
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.Observer
import java.util.Locale

class Tracker(private val trackingService: TrackingService) : Observer<AdSpaceEvent> {
    /**
     * Read on every notification, so a new value applies to the events that follow; it starts out
     * empty.
     */
    var customTrackingProperties: CustomTrackingProperties =
        CustomTrackingProperties.emptyTrackingProperties

    private fun toTrackedEvent(
        event: AdSpaceEvent,
        properties: CustomTrackingProperties
    ): TrackedEvent? {
        // Types without an entry in eventTypeNames give null here, which notify turns into a log
        // line instead of a tracked event.
        val trackedName = eventTypeNames[event.type]
        return trackedName?.let { buildTrackedEvent(event, it, properties) }
    }

    private fun log(message: String) = AdsLogger.debug("tracker", message)

    private fun buildTrackedEvent(
        event: AdSpaceEvent,
        trackedName: String,
        properties: CustomTrackingProperties
    ): TrackedEvent {
        // Later puts overwrite earlier ones: event extras override custom properties, and the four
        // configuration keys override both.
        val props = mutableMapOf<String, Any?>().apply {
            putAll(properties.get())
            putAll(event.extraTrackingProperties.get())
            val adConfig = event.adConfig
            put("mediator", adConfig.server)
            put("adunit_id", adConfig.id)
            put("type", adConfig.type.lowercase(Locale.US))
            put("sdk_version", "7.0.0")
        }

        // For example, an ad type of "Interstitial" with a LOADED event gives "interstitial_load";
        // a failed show takes its suffix from the reason instead.
        val name = "${event.adConfig.type.lowercase(Locale.US)}_${
            resolveEventName(
                trackedName,
                props
            )
        }"

        // The reason is read for the name above before this step removes it from the properties.
        val finalProperties = prefixReservedKeys(props)

        return TrackedEvent(name, finalProperties)
    }

    private fun resolveEventName(trackedName: String, props: Map<String, Any?>) =
        when (trackedName) {
            EVENT_FAIL_SHOW -> resolveFailReason(props)
            else -> trackedName
        }

    /**
     * A reason of "mediator" maps to "fail_to_show", and a missing reason or one not in
     * failReasonMappings also falls back to "fail_to_show".
     */
    private fun resolveFailReason(props: Map<String, Any?>): String {
        return props["reason"]?.let {
            failReasonMappings[it]
        } ?: "fail_to_show"
    }

    override fun notify(event: AdSpaceEvent) {
        val trackedEvent = toTrackedEvent(event, customTrackingProperties)
        if (trackedEvent != null) {
            trackingService.track(trackedEvent)
        } else {
            log("No tracking for $event")
        }
    }

    companion object {
        const val APP_PROPERTY_PREFIX = "app_"

        private object ReservedKeys {
            /**
             * These keys keep their names in the final properties; every other key gets the "app_"
             * prefix.
             */
            val reservedKeys = setOf(
                "mediator",
                "network",
                "space",
                "type",
                "adunit_id",
                "adapter_id",
                "creative_id",
                "lifecycle_id",
                "lifecycle_counter",
                "sdk_version",
                "reason",
                "buffer",
                "impression_number",
                "impression_duration",
                "error",
                "network_not_ready",
                "network_ready",
                "placement",
                "total_prebid_time",
                "session_id"
            )

            /**
             * A key containing any of these fragments, ignoring case, also counts as reserved; for
             * example, "network_prebid_cpm" is not prefixed.
             */
            val reservedKeyFragments = listOf("_prebid_time", "_prebid_timeout", "_prebid_cpm")
        }

        private const val EVENT_REQUEST = "request"
        private const val EVENT_FAIL_SHOW = "fail_show"
        private const val EVENT_LOAD = "load"
        private const val EVENT_FAIL_LOAD = "fail_to_load"
        private const val EVENT_INTENTION_SHOW = "intention_show"
        private const val EVENT_CLICK = "click"
        private const val EVENT_CLOSE = "close"
        private const val EVENT_IMPRESSION = "impression"
        private const val EVENT_CANCEL = "cancel"
        private const val EVENT_STATUS_READY = "status_ready"
        private const val EVENT_STATUS_NOT_READY = "status_not_ready"
        private const val EVENT_PREBID = "prebid"
        private const val EVENT_RELOCATED = "relocate"
        private const val EVENT_HIDDEN = "hidden"
        private const val EVENT_NOT_READY = "not_ready"

        private val failReasonMappings = mapOf(
            "not_available" to "not_available",
            "not_ready" to "not_ready",
            "mediator" to "fail_to_show",
            "not_requested" to "not_requested"
        )

        /**
         * CLOSED, which the mask adapter emits, has no entry here, so it is logged rather than
         * tracked.
         */
        private val eventTypeNames = mapOf(
            AdSpaceEventType.REQUESTED to EVENT_REQUEST,
            AdSpaceEventType.FAILED_SHOW to EVENT_FAIL_SHOW,
            AdSpaceEventType.LOADED to EVENT_LOAD,
            AdSpaceEventType.FAILED_LOAD to EVENT_FAIL_LOAD,
            AdSpaceEventType.INTENTION_SHOW to EVENT_INTENTION_SHOW,
            AdSpaceEventType.CLICK to EVENT_CLICK,
            AdSpaceEventType.COMPLETED to EVENT_CLOSE,
            AdSpaceEventType.IMPRESSION to EVENT_IMPRESSION,
            AdSpaceEventType.CANCELED to EVENT_CANCEL,
            AdSpaceEventType.STATUS_READY to EVENT_STATUS_READY,
            AdSpaceEventType.STATUS_NOT_READY to EVENT_STATUS_NOT_READY,
            AdSpaceEventType.PREBID to EVENT_PREBID,
            AdSpaceEventType.RELOCATED to EVENT_RELOCATED,
            AdSpaceEventType.NOT_READY to EVENT_NOT_READY,
            AdSpaceEventType.HIDDEN to EVENT_HIDDEN
        )

        /**
         * Public read-only views of the two private lookup tables.
         */
        val EVENT_TYPE_VALID: Map<AdSpaceEventType, String> = eventTypeNames
        val FAIL_TO_SHOW_REASONS: Map<String, String> = failReasonMappings

        // Drops the reason and prefixes every property that is not one of the SDK's own keys
        private fun Tracker.prefixReservedKeys(props: MutableMap<String, Any?>) =
            props
                .minus("reason")
                .map { (k, v) ->
                    val key =
                        if (!k.isReservedKey()) "$APP_PROPERTY_PREFIX$k" else k
                    // For example, "level" becomes "app_level", while "sdk_version" and
                    // "adunit_id" stay as they are.
                    key to v
                }
                .toMap()

        private fun String.isReservedKey(): Boolean = ReservedKeys.reservedKeys.contains(this) || ReservedKeys.reservedKeyFragments.any { this.contains(it, ignoreCase = true) }
    }
}
