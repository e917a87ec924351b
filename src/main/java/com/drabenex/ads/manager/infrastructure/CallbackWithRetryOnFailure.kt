/*
 * Retries a Retrofit call on transport failures and on unsuccessful HTTP responses, with one
 * counter shared across both cases. The last outcome goes to subclasses through onFinalFailure or
 * onFinalResponse.
 */
package com.drabenex.ads.manager.infrastructure

import com.drabenex.ads.core.utils.AdsLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A wrapper around [Callback] functionality that implements retry capabilities for failures instead of propagating [onFailure].
 *
 * This callback also treat response errors as failures.
 *
 * Use [RemoteAdManagerConfigurations.enqueueWithRetry] that applies this callback.
 */
abstract class CallbackWithRetryOnFailure<T>(
    private val call: Call<T>,
    private val maxRetries: Int
) : Callback<T> {

    companion object {
        private val TAG = CallbackWithRetryOnFailure::class.java.simpleName
    }

    private var retryCount = 0

    private fun retry() {
        // Clones because a Retrofit call can be enqueued only once; reusing this callback carries
        // retryCount into the next attempt.
        call.clone().enqueue(this)
    }

    final override fun onFailure(call: Call<T>, t: Throwable) {
        AdsLogger.error(TAG, t.message ?: t.javaClass.simpleName)
        // The counter is post-incremented before the comparison: with maxRetries 2, counts 0 and 1
        // retry and the third miss goes final, giving three attempts.
        if (retryCount++ < maxRetries) {
            AdsLogger.debug(TAG, "Retrying API Call -  ($retryCount / $maxRetries)")
            retry()
        } else {
            onFinalFailure(call, t)
        }
    }

    final override fun onResponse(call: Call<T>, response: Response<T>) {
        if (!response.isSuccessful) {
            if (retryCount++ < maxRetries) {
                AdsLogger.debug(TAG, "Retrying API Call -  ($retryCount / $maxRetries)")
                retry()
            } else {
                // After retries run out, an unsuccessful response reaches onFinalResponse, not
                // onFinalFailure.
                onFinalResponse(call, response)
            }
        } else {
            onFinalResponse(call, response)
        }
    }

    abstract fun onFinalFailure(call: Call<T>, t: Throwable)

    abstract fun onFinalResponse(call: Call<T>, response: Response<T>)
}
