/*
 * Produces a log message listing the custom targeting of the stored request.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RequestTargetingMessage extends Lambda<String> implements Function0<String> {
    final PublisherAdRequest request;

    public final String invoke() {
        // The targeting is read from the request and turned into text on each call, so the message
        // shows the request's state at the moment it is invoked.
        return "Request Custom Targeting: " + this.request.getCustomTargeting();
    }

    RequestTargetingMessage(PublisherAdRequest request) {
        super(0);
        this.request = request;
    }
}
