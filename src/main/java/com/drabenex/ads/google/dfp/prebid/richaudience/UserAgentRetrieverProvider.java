/*
 * Supplies a new UserAgentRetriever on every invoke. The shared INSTANCE serves as a no-argument
 * factory wherever a Function0 is expected.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

import com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo.UserAgentRetriever;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserAgentRetrieverProvider extends Lambda<UserAgentRetriever> implements Function0<UserAgentRetriever> {

    public static final UserAgentRetrieverProvider INSTANCE = new UserAgentRetrieverProvider();

    UserAgentRetrieverProvider() {
        super(0);
    }

    @Override
    public final UserAgentRetriever invoke() {
        return new UserAgentRetriever();
    }
}
