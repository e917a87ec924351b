/*
 * On each event, checks whether it carries the SHOW type and, if so, starts an
 * EmbeddedAdDisplayMetricsNotify coroutine in GlobalScope with this updater and the event. The
 * caller returns without waiting. All other event types are ignored.
 */
package com.drabenex.ads.core.capping.infrastructure;

import com.drabenex.ads.core.capping.action.NotifyAdShown;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;

/**
 * Updates the number of displays made for an embedded ad adapter.
 */
public final class EmbeddedAdDisplayMetricsUpdater implements AdDisplayMetricsUpdater {

    /**
     * Package-visible, and handed to the coroutine body together with this updater.
     */
    final NotifyAdShown notifyAdShown;

    public EmbeddedAdDisplayMetricsUpdater(
            NotifyAdShown notifyAdShown
    ) {
        this.notifyAdShown = notifyAdShown;
    }

    @Override
    public void notify(AdSpaceEvent event) {
        // The Deferred returned by async is not kept, so nothing here waits for the notification
        // or reads its outcome.
        if (event.has(AdSpaceEventType.SHOW)) BuildersKt.async(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EmbeddedAdDisplayMetricsNotify(this, event, null));
    }

}
