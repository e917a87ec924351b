/*
 * Stand-in for the Amazon Publisher Services (APS/DTB) SDK, com.amazon.android:aps-sdk (no
 * registry serves it). Plain stand-in: no bidder is reachable from it, so every bid request
 * fails with "no fill" on the main thread. Members written from the callers in the project.
 */
package com.amazon.device.ads;

import com.google.android.gms.ads.StandInMainThread;

import java.util.Arrays;

/** A bid request: it always fails with no fill. */
public class DTBAdRequest {
    private DTBAdSize[] sizes = new DTBAdSize[0];

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    public void loadAd(final DTBAdCallback callback) {
        StandInMainThread.post(() -> callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "No bid for " + Arrays.toString(sizes))));
    }
}
