/*
 * On each event, checks whether it carries the COMPLETED type and, if so, starts a
 * FullscreenAdDisplayMetricsNotify coroutine in GlobalScope with this updater and the event. The
 * call returns immediately, and events of any other type cause no update.
 */
package com.drabenex.ads.core.capping.infrastructure;

import com.drabenex.ads.core.capping.action.NotifyAdShown;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;

/**
 * Updates the number of displays made for a fullscreen ad adapter.
 */
public final class FullscreenAdDisplayMetricsUpdater implements AdDisplayMetricsUpdater {

    /**
     * Package-visible; the updater itself is passed to the coroutine body.
     */
    final NotifyAdShown notifyAdShown;

    public FullscreenAdDisplayMetricsUpdater(
            NotifyAdShown notifyAdShown
    ) {
        this.notifyAdShown = notifyAdShown;
    }

    @Override
    public void notify(AdSpaceEvent event) {
        // The async result is discarded, so completion and failure of the notification are never
        // observed here.
        if (event.has(AdSpaceEventType.COMPLETED)) BuildersKt.async(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FullscreenAdDisplayMetricsNotify(this, event, null));
    }

}
