/*
 * Produces a log message naming the stored banner size, rebuilt from the size's string form on
 * every invoke call.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

import com.amazon.device.ads.DTBAdSize;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BannerSizeMessage extends Lambda<String> implements Function0<String> {
    final DTBAdSize size;

    public final String invoke() {
        return "Banner size: " + this.size;
    }

    BannerSizeMessage(DTBAdSize size) {
        super(0);
        this.size = size;
    }
}
