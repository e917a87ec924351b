package com.drabenex.ads.core.capping.infrastructure;

import com.drabenex.ads.core.capping.action.NotifyAdShown;
import com.drabenex.ads.core.config.domain.AdType;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;

/**
 * Implementation of the {@link AdDisplayMetricsUpdater} interface that distinguishes from embedded
 * and fullscreen ads to separately notify their corresponding ad displays.
 *
 * <p>
 *     For embedded ads the {@code SHOW} event is notified, while for fullscreen ads the
 *     {@code COMPLETED} event is notified.
 * </p>
 */
public final class DualAdDisplayMetricUpdater implements AdDisplayMetricsUpdater {

    private final EmbeddedAdDisplayMetricsUpdater embeddedUpdater;
    private final FullscreenAdDisplayMetricsUpdater fullscreenUpdater;

    /**
     * Both updaters share one NotifyAdShown, so either path reports to the same action.
     */
    public DualAdDisplayMetricUpdater(NotifyAdShown notifyAdShown) {
        embeddedUpdater = new EmbeddedAdDisplayMetricsUpdater(notifyAdShown);
        fullscreenUpdater = new FullscreenAdDisplayMetricsUpdater(notifyAdShown);
    }

    @Override
    public void notify(AdSpaceEvent event) {
        // Only BANNER is treated as embedded; every other type goes to the fullscreen updater,
        // which counts on COMPLETED instead of SHOW.
        if (AdType.BANNER.isType(event.getAdConfig().getType())) {
            embeddedUpdater.notify(event);
        } else {
            fullscreenUpdater.notify(event);
        }
    }

}
