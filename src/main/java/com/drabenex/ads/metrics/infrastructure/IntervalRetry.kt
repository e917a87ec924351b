/*
 * Executes a Retrofit call up to retryMaxAttempts times and treats a non-successful response as an
 * error. Between attempts it waits a delay that grows linearly from a random base. After the last
 * failure it rethrows the most recent error.
 */
package com.drabenex.ads.metrics.infrastructure

import com.drabenex.ads.core.utils.AdsLogger
import kotlinx.coroutines.delay
import retrofit2.Call
import kotlin.random.Random

internal class IntervalRetry(
    private val publisherConfiguration: PublisherConfiguration,
    private val call: Call<Void>
) {

    private var attempts = 0
    /**
     * Picked once per instance in [interval, 2 × interval), so all retries of this call share one
     * jitter.
     */
    private val baseDelay = Random.nextDouble(
        publisherConfiguration.interval,
        publisherConfiguration.interval * 2
    )

    private fun nextDelay(): Long {
        // With retryMaxAttempts 3, the third failure gets delay 0, so the error is thrown without
        // a final wait.
        if ((attempts + 1) >= publisherConfiguration.retryMaxAttempts) {
            return 0
        }
        // For example, interval 1000, multiplier 2 and base 1500 give waits of 1500 then 3500 ms.
        val delay = (publisherConfiguration.interval * publisherConfiguration.intervalMultiplier) *
            attempts + baseDelay
        attempts++
        AdsLogger.debug("ads-metrics", "delay publisher interval: $delay")
        return delay.toLong()
    }

    suspend fun execute() {
        // Thrown unchanged only when retryMaxAttempts is zero or less and repeat runs no attempt.
        var lastError: Exception = RuntimeException()

        repeat(publisherConfiguration.retryMaxAttempts) {
            try {
                // A Retrofit Call can be executed only once, so each attempt runs a fresh clone.
                val response = call.clone().execute()
                AdsLogger.debug("ads-metrics", "Successful request $response")
                if (!response.isSuccessful) {
                    throw RuntimeException("Server error publishing metrics")
                }
                // Since repeat is inline, this return exits execute itself.
                return
            } catch (error: Exception) {
                AdsLogger.error(
                    "ads-metrics",
                    "Unexpected request error publishing metrics",
                    error
                )
                lastError = error
            }
            delay(nextDelay())
        }

        throw lastError
    }
}
