/*
 * Holds the extra-param keys under which an adapter configuration carries a slot id for each ad
 * format; the private constructor leaves INSTANCE as the only object.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

public final class ApsConfigurationExtras {
    public static final String BANNER_SLOT_ID = "aps_banner_sid";
    public static final String INTERSTITIAL_VIDEO_SLOT_ID = "aps_itt_video_sid";
    public static final String VIDEO_SLOT_ID = "aps_video_sid";
    public static final String INTERSTITIAL_SLOT_ID = "aps_itt_sid";

    public static final ApsConfigurationExtras INSTANCE = new ApsConfigurationExtras();

    private ApsConfigurationExtras() {
    }
}
