/*
 * Stand-in for the Amazon Publisher Services (APS/DTB) SDK, com.amazon.android:aps-sdk (no
 * registry serves it). Plain stand-in: no bidder is reachable from it, so every bid request
 * fails with "no fill" on the main thread. Members written from the callers in the project.
 */
package com.amazon.device.ads;

import java.util.List;
import java.util.Map;

/** A bid: the targeting keys the ad server request is to carry. */
public class DTBAdResponse {
    private final Map<String, List<String>> customParams;

    public DTBAdResponse(Map<String, List<String>> customParams) {
        this.customParams = customParams;
    }

    public Map<String, List<String>> getDefaultDisplayAdsRequestCustomParams() {
        return customParams;
    }

    public Map<String, List<String>> getDefaultVideoAdsRequestCustomParams() {
        return customParams;
    }
}
