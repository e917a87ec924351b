package com.drabenex.ads.google.dfp.prebid.richaudience;

/**
 * Extra-parameter keys, one per ad format, that RAConfigurator looks up to enable the bidder and
 * to build its gateway configuration.
 */
public final class RaConfigurationExtras {

    public static final String BANNER_PID = "ra_banner_pid";

    public static final String INTERSTITIAL_PID = "ra_itt_pid";

    public static final String INTERSTITIAL_VIDEO_PID = "ra_itt_video_pid";

    public static final String VIDEO_PID = "ra_video_pid";

    public static final RaConfigurationExtras INSTANCE = new RaConfigurationExtras();

    private RaConfigurationExtras() {
    }
}
