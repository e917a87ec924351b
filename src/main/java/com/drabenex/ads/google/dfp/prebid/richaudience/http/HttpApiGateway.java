/*
 * Fetches one header-bidding bid over HTTP and hands it to a suspending caller. retrieveBid builds
 * a BidRequest from the supplied factory, enqueues it through the Retrofit client, and suspends on
 * a SafeContinuation that the enqueue callback later resumes. The callback turns a non-empty
 * response body into a Bid through Gson and rounds its CPM. A network failure, a missing or empty
 * body, a parse error, or a response without a bid each resume the caller with null instead of
 * throwing. The one Gson instance is used both to parse responses and to serialize requests for
 * logging.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience.http;

import com.drabenex.ads.core.utils.AdsLogger;
import com.drabenex.ads.google.dfp.prebid.richaudience.ApiGateway;
import com.drabenex.ads.google.dfp.prebid.richaudience.Bid;
import com.drabenex.ads.google.dfp.prebid.richaudience.Constants;
import com.google.gson.Gson;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function0;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HttpApiGateway implements ApiGateway {

    private final RichAudienceClient client;
    private final Function0<BidRequest> requestBuilder;
    final Gson gson = new Gson();

    public HttpApiGateway(RichAudienceClient httpClient, Function0<BidRequest> requestBuilder) {
        this.client = httpClient;
        this.requestBuilder = requestBuilder;
    }

    /**
     * Implements the suspend function by hand. getOrThrow returns the Bid if the callback has
     * already resumed the continuation; otherwise it returns the COROUTINE_SUSPENDED marker, which
     * tells the caller to wait for the later resume.
     */
    @Override
    public Object retrieveBid(boolean previewMode, Continuation<? super Bid> continuation) {
        // Suspends until the request callback resumes the continuation
        SafeContinuation<Bid> safeContinuation = new SafeContinuation<Bid>(IntrinsicsKt.<Bid>intercepted(continuation));
        // The factory is invoked on every call, so each bid attempt sends a newly built request.
        BidRequest request = buildRequest();
        enqueueRequest(client.retrieveBid(request, previewMode), safeContinuation);
        Object result = safeContinuation.getOrThrow();
        // The debug probe is notified only when the call actually suspends.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }

        return result;
    }

    private void enqueueRequest(Call<String> call, final Continuation<? super Bid> continuation) {
        call.enqueue(new Callback<String>() {
            // Transport errors never reach the caller as exceptions; they become a null bid.
            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                AdsLogger.error(Constants.INSTANCE.getLogTag(), "Sending of bid request failed", throwable);
                HttpApiGateway.this.resumeWithNoBid(continuation);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Bid bid = extractBid(response);

                if (bid != null) {
                    continuation.resumeWith(bid);
                } else {
                    HttpApiGateway.this.resumeWithNoBid(continuation);
                }
            }
        });
    }

    /**
     * Retrofit gives a null body for unsuccessful HTTP statuses. Those responses and an empty
     * string both mean no bid, and only non-empty text is parsed.
     */
    private Bid extractBid(Response<String> response) {
        String body = response.body();

        if (body != null) {
            boolean bodyIsValid = body.length() > 0;
            return !bodyIsValid
                    ? null
                    : parseBid(body);
        }

        return null;
    }

    /**
     * The raw body is logged before parsing, so it can be seen even when Gson rejects it. The
     * result is null if parsing fails or the response holds no bid; otherwise it is the bid with
     * roundCpm applied.
     */
    private Bid parseBid(String body) {
        logBidResponse(body);
        BidResponse parsed = parseResponse(body);

        if (parsed != null) {
            Bid bid = parsed.toBid();
            if (bid != null) {
                return bid.roundCpm();
            }
        }

        return null;
    }

    private void resumeWithNoBid(Continuation<? super Bid> continuation) {
        AdsLogger.info(Constants.INSTANCE.getLogTag(), new Function0<String>() {
            @Override
            public String invoke() {
                return "No valid bid received";
            }
        });

        continuation.resumeWith(null);
    }

    /**
     * Any exception from Gson, not only a syntax error, is logged and mapped to null.
     */
    private BidResponse parseResponse(String body) {
        try {
            return gson.fromJson(body, BidResponse.class);
        } catch (Exception e) {
            AdsLogger.error(Constants.INSTANCE.getLogTag(), "Failed to parse response body", e);
            return null;
        }
    }

    private BidRequest buildRequest() {
        BidRequest request = requestBuilder.invoke();
        logRequest(request);
        return request;
    }

    /**
     * The message is wrapped in a Function0, so the request is serialized to JSON only when that
     * function is invoked.
     */
    private void logRequest(final BidRequest request) {
        AdsLogger.debug(Constants.INSTANCE.getLogTag(), new Function0<String>() {
            @Override
            public String invoke() {
                return "Bid request: " + gson.toJson(request);
            }
        });
    }

    private void logBidResponse(final String body) {
        AdsLogger.debug(Constants.INSTANCE.getLogTag(), new Function0<String>() {
            @Override
            public String invoke() {
                return "Bid response is: " + body;
            }
        });
    }
}
