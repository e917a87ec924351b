/*
 * Checks each incoming event's raw name against the injected predicate and drops events it
 * rejects. An accepted event becomes a tracked event with the current user properties, a freshly
 * generated id and the current time, and the repository saves it. The event name and any "type"
 * property value are rewritten through the shared mappers. Other properties are copied as they
 * are.
 */
package com.drabenex.ads.metrics.action

import com.drabenex.ads.metrics.domain.Event
import com.drabenex.ads.metrics.domain.EventIdGenerator
import com.drabenex.ads.metrics.domain.TimeService
import com.drabenex.ads.metrics.domain.TrackedEvent
import com.drabenex.ads.metrics.domain.TrackedEventRepository
import com.drabenex.ads.metrics.domain.UUIDEventIdGenerator
import com.drabenex.ads.metrics.domain.UserPropertiesSupplier
import com.drabenex.ads.metrics.domain.mapper.AdTypeMapper
import com.drabenex.ads.metrics.domain.mapper.EventNameMapper

class TrackEvent(
    private val trackedEventRepository: TrackedEventRepository,
    private val userPropertiesSupplier: UserPropertiesSupplier = UserPropertiesSupplier.empty(),
    private val isEventAllowed: (String) -> Boolean,
    private val nextEventId: EventIdGenerator = UUIDEventIdGenerator(),
    private val timeService: TimeService
) {

    /**
     * A rejected event is dropped silently, so no id is generated, no user properties are read and
     * nothing is saved.
     */
    suspend operator fun invoke(event: Event) {
        if (isAllowed(event)) {
            saveEvent(event)
        }
    }

    /**
     * The predicate receives the name before EventNameMapper rewrites it.
     */
    private fun isAllowed(event: Event) = isEventAllowed(event.name)

    private suspend fun buildTrackedEvent(event: Event) = TrackedEvent(
        userProperties = userPropertiesSupplier(),
        name = EventNameMapper.INSTANCE.map(event.name),
        properties = mapProperties(event.properties),
        id = nextEventId(),
        time = timeService.currentTimeMillis
    )

    private suspend fun saveEvent(event: Event) {
        val trackedEvent = buildTrackedEvent(event)
        trackedEventRepository.save(trackedEvent)
    }

    /**
     * Insertion order of keys is kept, and only the value under key "type" goes through
     * AdTypeMapper.
     */
    private fun mapProperties(properties: Map<String, String>): Map<String, String> {
        val mappedProps = LinkedHashMap<String, String>(properties.size)
        for ((key, value) in properties) {
            mappedProps[key] = when (key) {
                "type" -> AdTypeMapper.INSTANCE.map(value)
                else -> value
            }
        }
        return mappedProps
    }
}
