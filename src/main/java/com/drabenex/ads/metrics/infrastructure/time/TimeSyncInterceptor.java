/*
 * OkHttp interceptor that sends every request through SyncTimeService.update, passing a
 * TimeSyncCallable that proceeds down the chain and reports the x-time-sync header value. The
 * callable puts the response into a shared holder, and intercept reads the holder back once update
 * returns.
 */
package com.drabenex.ads.metrics.infrastructure.time;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TimeSyncInterceptor implements Interceptor {

    /**
     * TimeSyncCallable uses the same literal instead of this constant, so the two values must
     * change together.
     */
    public static final String TIME_SYNC_HEADER_NAME = "x-time-sync";
    public static final TimeSyncInterceptor.Companion Companion = new TimeSyncInterceptor.Companion((DefaultConstructorMarker)null);
    private final SyncTimeService timeService;

    @Override
    public Response intercept(final Interceptor.Chain chain) {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        final Request request = chain.request();
        final Ref.ObjectRef responseHolder = new Ref.ObjectRef();
        // If update never invokes the callable, the holder stays null and intercept returns null.
        responseHolder.element = (Response)null;
        this.timeService.update(new TimeSyncCallable(responseHolder, chain, request));
        return (Response)responseHolder.element;
    }

    public TimeSyncInterceptor(SyncTimeService timeService) {
        Intrinsics.checkParameterIsNotNull(timeService, "timeService");
        this.timeService = timeService;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
