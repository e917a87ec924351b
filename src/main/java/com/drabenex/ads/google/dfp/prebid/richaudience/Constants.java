/*
 * Holds the shared log tag for this bidder, built once at class load from the AdMob server, the
 * banner ad type and a bidder label.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

import com.drabenex.ads.core.config.domain.AdServer;
import com.drabenex.ads.core.config.domain.AdType;
import com.drabenex.ads.core.utils.AdsLoggerTag;

public final class Constants {

    public static final Constants INSTANCE = new Constants();

    /**
     * RaRequestProvider logs every built request under this tag, whatever the ad format.
     */
    private static final String logTag = AdsLoggerTag.from(AdServer.admob, AdType.BANNER, "rich_audience");

    private Constants() {
    }

    public final String getLogTag() {
        return logTag;
    }
}
