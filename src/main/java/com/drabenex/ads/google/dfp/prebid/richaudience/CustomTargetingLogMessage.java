/*
 * Builds a log line listing the custom targeting of one ad request. The text is assembled only
 * when invoke is called, not at construction.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CustomTargetingLogMessage extends Lambda<String> implements Function0<String> {

    final PublisherAdRequest request;

    @Override
    public final String invoke() {
        // The targeting is read at invoke time, so the line shows the request as it stands then,
        // not as it was when this object was made.
        return "Custom Targeting: "+this.request.getCustomTargeting();
    }

    CustomTargetingLogMessage(PublisherAdRequest request) {
        super(0);
        this.request = request;
    }
}
