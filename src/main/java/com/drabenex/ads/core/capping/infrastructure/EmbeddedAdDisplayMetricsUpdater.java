package com.drabenex.ads.core.capping.infrastructure;

import com.drabenex.ads.core.capping.action.NotifyAdShown;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;

import kotlinx.coroutines.h_2;
import kotlinx.coroutines.za;

/**
 * Updates the number of displays made for an embedded ad adapter.
 */
public final class EmbeddedAdDisplayMetricsUpdater implements AdDisplayMetricsUpdater {

    final NotifyAdShown notifyAdShown;

    public EmbeddedAdDisplayMetricsUpdater(
            NotifyAdShown notifyAdShown
    ) {
        this.notifyAdShown = notifyAdShown;
    }

    @Override
    public void notify(AdSpaceEvent event) {
        // Only SHOW events are counted; every other event type on an embedded ad is dropped
        // without reaching NotifyAdShown.
        if (event.has(AdSpaceEventType.SHOW)) h_2.a(za.a, null, null, new EmbeddedAdDisplayMetricsNotify(this, event, null), 3, null);
    }

}
