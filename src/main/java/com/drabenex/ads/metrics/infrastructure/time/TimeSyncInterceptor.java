package com.drabenex.ads.metrics.infrastructure.time;

import j.f.b.g_2;
import j.f.b.l_2;
import j.f.b.s;

import l.G;
import l.O;
import l.U;

public final class TimeSyncInterceptor implements G {

    public static final String TIME_SYNC_HEADER_NAME = "x-time-sync";
    /**
     * The Companion instance holds nothing; the header name used for time sync is the constant
     * above.
     */
    public static final TimeSyncInterceptor.Companion Companion = new TimeSyncInterceptor.Companion((g_2)null);
    private final SyncTimeService timeService;

    @Override
    public U intercept(final G.a_2 chain) {
        l_2.b(chain, "chain");
        final O request = chain.request();
        final s responseHolder = new s();
        responseHolder.a = (U)null;
        // The callable stores the response in responseHolder and yields the parsed header for the
        // time service.
        this.timeService.update(new TimeSyncCallable(responseHolder, chain, request));
        return (U)responseHolder.a;
    }

    public TimeSyncInterceptor(SyncTimeService timeService) {
        l_2.b(timeService, "timeService");
        this.timeService = timeService;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(g_2 constructorMarker) {
            this();
        }
    }
}
