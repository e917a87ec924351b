/*
 * Maps a ServerSupport to its AdServer through getAdServer. SupportedAdServersProvider uses the
 * shared INSTANCE as the mapping step when it collects the servers of ready supports.
 */
package com.drabenex.ads.core.config;

import com.drabenex.ads.core.config.domain.AdServer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AdServerSelector extends Lambda<AdServer> implements Function1<ServerSupport, AdServer> {

    public static final AdServerSelector INSTANCE = new AdServerSelector();

    AdServerSelector() {
        super(1);
    }

    @Override
    public AdServer invoke(ServerSupport serverSupport) {
        return serverSupport.getAdServer();
    }

}
