/*
 * Produces a log message naming the stored interstitial size. The text is rebuilt from the size's
 * string form each time invoke runs.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

import com.amazon.device.ads.DTBAdSize;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InterstitialSizeMessage extends Lambda<String> implements Function0<String> {
    final DTBAdSize.DTBInterstitialAdSize size;

    public final String invoke() {
        return "Interstitial size: " + this.size;
    }

    InterstitialSizeMessage(DTBAdSize.DTBInterstitialAdSize size) {
        super(0);
        this.size = size;
    }
}
