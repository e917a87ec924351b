/*
 * Produces a log message naming the stored video size, rebuilt from the size's string form
 * whenever invoke is called.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

import com.amazon.device.ads.DTBAdSize;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VideoSizeMessage extends Lambda<String> implements Function0<String> {
    final DTBAdSize.DTBVideo size;

    public final String invoke() {
        return "Video size: " + this.size;
    }

    VideoSizeMessage(DTBAdSize.DTBVideo size) {
        super(0);
        this.size = size;
    }
}
