/*
 * Stand-in for the Amazon Publisher Services (APS/DTB) SDK, com.amazon.android:aps-sdk (no
 * registry serves it). Plain stand-in: no bidder is reachable from it, so every bid request
 * fails with "no fill" on the main thread. Members written from the callers in the project.
 */
package com.amazon.device.ads;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import java.util.List;
import java.util.Map;

public final class DTBAdUtil {
    public static final DTBAdUtil INSTANCE = new DTBAdUtil();

    private DTBAdUtil() {
    }

    /** A request builder carrying the bid's targeting keys. */
    public PublisherAdRequest.Builder createPublisherAdRequestBuilder(DTBAdResponse response) {
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        for (Map.Entry<String, List<String>> entry : response.getDefaultDisplayAdsRequestCustomParams().entrySet()) {
            builder.addCustomTargeting(entry.getKey(), entry.getValue());
        }
        return builder;
    }
}
