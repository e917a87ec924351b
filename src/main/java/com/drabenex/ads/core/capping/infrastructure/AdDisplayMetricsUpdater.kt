package com.drabenex.ads.core.capping.infrastructure

import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.utils.Observer

/** Observes ad space events and counts the displays they stand for. */
interface AdDisplayMetricsUpdater : Observer<AdSpaceEvent>
