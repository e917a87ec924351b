/*
 * Maps an ad network status to its name; the single shared instance is used when collecting the
 * names of networks in a given state.
 */
package com.drabenex.ads.core.space.domain.tracking;

import com.drabenex.ads.core.space.AdNetworkStatus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AdNetworkNameMapper extends Lambda<String> implements Function1<AdNetworkStatus, String> {
    public static final AdNetworkNameMapper INSTANCE = new AdNetworkNameMapper();

    @Override
    public final String invoke(final AdNetworkStatus it) {
        return it.getName();
    }

    AdNetworkNameMapper() {
        // Passes arity 1 to the Lambda base, matching the one status argument.
        super(1);
    }
}
