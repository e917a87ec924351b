package com.drabenex.ads.google.dfp.prebid.richaudience;

import com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo.UserAgentRetriever;

import j.f.a.a_2;
import j.f.b.m_2;

final class UserAgentRetrieverProvider extends m_2<UserAgentRetriever> implements a_2<UserAgentRetriever> {

    /**
     * Shared instance; each invoke builds a fresh retriever, so no fetch job is shared between
     * callers.
     */
    public static final UserAgentRetrieverProvider INSTANCE = new UserAgentRetrieverProvider();

    UserAgentRetrieverProvider() {
        super(0);
    }

    @Override
    public final UserAgentRetriever invoke() {
        return new UserAgentRetriever();
    }
}
