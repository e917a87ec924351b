/*
 * Fetches the metrics client config over HTTP as a suspending call by bridging Retrofit's
 * asynchronous enqueue callback to the caller's coroutine. get delegates to fetchConfig, which
 * registers the callback and then either returns the config at once or returns the suspension
 * marker; the callback later resumes the coroutine with the config or a failure.
 */
package com.drabenex.ads.metrics.infrastructure;

import com.drabenex.ads.metrics.domain.MetricsClientConfig;
import com.drabenex.ads.metrics.domain.MetricsConfigService;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RetrofitMetricsConfigService implements MetricsConfigService {
    private final MetricsConfigClient configClient;

    public RetrofitMetricsConfigService(MetricsConfigClient configClient) {
        this.configClient = configClient;
    }

    @Override
    public Object get(Continuation<? super MetricsClientConfig> continuation) {
        return fetchConfig(continuation);
    }

    final Object fetchConfig(Continuation<? super MetricsClientConfig> continuation) {
        SafeContinuation<? super MetricsClientConfig> safeContinuation =
                new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));
        enqueue(configClient.get(), safeContinuation);
        // If the callback already fired, this returns the config or throws its failure; otherwise
        // it returns the suspension marker.
        Object result = safeContinuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    private final void enqueue(Call<MetricsClientConfigRepresentation> call,
            Continuation<? super MetricsClientConfig> continuation) {
        call.enqueue(new Callback<MetricsClientConfigRepresentation>() {
            @Override
            public void onFailure(Call<MetricsClientConfigRepresentation> call, Throwable t) {
                continuation.resumeWith(ResultKt.createFailure(t));
            }

            @Override
            public void onResponse(Call<MetricsClientConfigRepresentation> call,
                    Response<MetricsClientConfigRepresentation> representation) {
                // isSuccessful covers 2xx codes; a 2xx with no body, such as 204, resumes with
                // NullPointerException, and any other code resumes with "Not successful".
                if (representation.isSuccessful()) {
                    MetricsClientConfigRepresentation body = representation.body();
                    if (body == null) {
                        continuation.resumeWith(ResultKt.createFailure(new NullPointerException()));
                        return;
                    }
                    continuation.resumeWith(MetricsConfigClientKt.toMetricsConfig(body));
                } else {
                    continuation.resumeWith(ResultKt.createFailure(new RuntimeException("Not successful")));
                }
            }
        });
    }
}
