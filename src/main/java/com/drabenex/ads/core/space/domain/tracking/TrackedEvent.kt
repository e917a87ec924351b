/*
 * An event name plus its properties; adType parses the "type" property and gives null when that
 * key is missing or null.
 */
package com.drabenex.ads.core.space.domain.tracking

import com.drabenex.ads.core.config.domain.AdType

data class TrackedEvent(
    val name: String,
    val properties: Map<String, Any?>
) {
    fun adType(): AdType? {
        return properties["type"]?.let {
            AdType.create(it.toString())
        }
    }
}
