/*
 * Performs the intercepted HTTP call and reads the server time from the x-time-sync response
 * header as a Long, or null if the header is missing or not a number. The response is also written
 * into the shared responseHolder, so the interceptor that created this function can return it
 * after the time service has run the function.
 */
package com.drabenex.ads.metrics.infrastructure.time;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class TimeSyncCallable extends Lambda<Long> implements kotlin.jvm.functions.Function0<Long> {

    final Ref.ObjectRef responseHolder;
    final Interceptor.Chain chain;
    final Request request;

    @Override
    public final Long invoke() {
        try {
            // The response is stored before parsing, so the caller gets it even when no time value
            // is found.
            this.responseHolder.element = this.chain.proceed(this.request);
            List<String> headers = ((Response)this.responseHolder.element).headers("x-time-sync");
            Intrinsics.checkExpressionValueIsNotNull(headers, "response.headers(TIME_SYNC_HEADER_NAME)");
            String firstValue = kotlin.collections.CollectionsKt.firstOrNull(headers);
            Long result;
            if (firstValue != null) {
                // Takes only the first header value; "123" gives 123, while "12a" or an empty
                // value gives null.
                result = StringsKt.toLongOrNull(firstValue);
            } else {
                result = (Long)null;
            }

            return result;
        } catch (Throwable thrown) {
            // Any Throwable from proceed, including an IOException, reaches the caller unchanged
            // and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    TimeSyncCallable(Ref.ObjectRef responseHolder, Interceptor.Chain chain, Request request) {
        super(0);
        this.responseHolder = responseHolder;
        this.chain = chain;
        this.request = request;
    }

    // Rethrows checked exceptions from the chain without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
