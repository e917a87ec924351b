package com.drabenex.ads.core.capping.action

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration

/** Whether the capping rules let an ad of this configuration be shown now. */
interface IsAdAllowed {
    operator fun invoke(adConfig: AdSpaceConfiguration): Boolean
}
