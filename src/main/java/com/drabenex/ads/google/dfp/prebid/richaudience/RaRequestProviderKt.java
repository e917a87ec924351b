package com.drabenex.ads.google.dfp.prebid.richaudience;

/** The log tag of the Rich Audience request providers: the one of the Rich Audience constants. */
final class RaRequestProviderKt {
    static final String logTag = Constants.INSTANCE.getLogTag();

    private RaRequestProviderKt() {
    }
}
