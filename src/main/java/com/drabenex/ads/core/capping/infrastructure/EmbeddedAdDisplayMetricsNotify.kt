/*
 * Records an embedded ad display by passing only the event's ad config type to the updater.
 */
package com.drabenex.ads.core.capping.infrastructure

import com.drabenex.ads.core.space.domain.AdSpaceEvent

internal fun embeddedAdDisplayMetricsNotify(
    embeddedAdMeasures: EmbeddedAdDisplayMetricsUpdater,
    event: AdSpaceEvent
) {
    embeddedAdMeasures.notifyAdShown(event.adConfig.type)
}
