/*
 * Fetches the ad manager configuration from the remote client and maps the wire representation to
 * domain types behind a suspending get. get builds the request from requestConfig on each call and
 * enqueues it. It then resumes the coroutine from the Retrofit callback with either the mapped
 * configuration or an exception. enqueueWithRetry is an extension that wraps any callback in
 * CallbackWithRetryOnFailure.
 */
package com.drabenex.ads.manager.infrastructure

import com.drabenex.ads.core.capping.domain.CappingRule
import com.drabenex.ads.core.config.domain.AdServer
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration
import com.drabenex.ads.manager.domain.AdManagerConfiguration
import com.drabenex.ads.manager.domain.AdManagerConfigurations
import com.drabenex.ads.manager.infrastructure.protocol.AdManagerConfigurationRepresentation
import com.drabenex.ads.manager.infrastructure.protocol.AdManagerV2RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class RemoteAdManagerConfigurations(
    private val adManagerRetrofitClient: AdManagerV2RetrofitClient,
    private val requestConfig: () -> AdManagerRequestConfiguration
) : AdManagerConfigurations {

    /**
     * Adds the aps_dfp server name to the caller's tags, joins them with commas and lowercases
     * with Locale.US so the device locale does not change the result. Tags {"Sports"} give
     * "sports,aps_dfp", and the set keeps an existing aps_dfp tag from being repeated.
     */
    private fun buildTagsParameter(requestConfiguration: AdManagerRequestConfiguration): String {
        val tags = requestConfiguration.tags + AdServer.aps_dfp.name
        return tags.joinToString(",").lowercase(Locale.US)
    }

    /**
     * Forwards only the final outcome: retries happen inside the wrapper, and the caller's
     * callback sees one onFailure or onResponse.
     */
    fun <T> Call<T>.enqueueWithRetry(maxRetries: Int, callback: Callback<T>) {
        enqueue(
            object : CallbackWithRetryOnFailure<T>(this@enqueueWithRetry, maxRetries) {
                override fun onFinalFailure(call: Call<T>, t: Throwable) {
                    callback.onFailure(call, t)
                }

                override fun onFinalResponse(call: Call<T>, response: Response<T>) {
                    callback.onResponse(call, response)
                }
            }
        )
    }

    /**
     * Suspends until the enqueued call's callback resumes the continuation once, with a mapped
     * configuration or with an exception that get rethrows.
     */
    override suspend fun get(): AdManagerConfiguration =
        suspendCoroutine { continuation ->
            with(requestConfig()) {
                adManagerRetrofitClient.getAds(gameId, userId, isTablet, buildTagsParameter(this))
                    .let { adManagerConfigurationRepresentationCall ->
                        enqueueAndResume(adManagerConfigurationRepresentationCall, continuation)
                    }
            }
        }

    private fun enqueueAndResume(
        adManagerConfigurationRepresentationCall: Call<AdManagerConfigurationRepresentation>,
        continuation: Continuation<AdManagerConfiguration>
    ) {
        adManagerConfigurationRepresentationCall.enqueue(
            object : Callback<AdManagerConfigurationRepresentation> {
                override fun onFailure(call: Call<AdManagerConfigurationRepresentation>, t: Throwable) {
                    // Transport errors propagate to the suspended caller; no retry is applied on
                    // this path.
                    continuation.resumeWithException(t)
                }

                override fun onResponse(
                    call: Call<AdManagerConfigurationRepresentation>,
                    response: Response<AdManagerConfigurationRepresentation>
                ) {
                    if (response.isSuccessful) {
                        // A null body makes !! throw, and runCatching turns that, like any mapping
                        // error, into a resumed exception.
                        runCatching { response.body()!!.mapToConfiguration() }
                            .onSuccess { adManagerConfiguration -> continuation.resume(adManagerConfiguration) }
                            .onFailure { t -> continuation.resumeWithException(t) }
                    } else {
                        // Responses outside the successful range fail get with a generic
                        // exception; the status and error body are not passed on.
                        continuation.resumeWithException(RuntimeException("Not successful"))
                    }
                }
            })
    }

    /**
     * Multiplies ttl by 1000, so 60 becomes 60000. Null extras become an empty map, and otherwise
     * their values are stringified. Null capping rules become an empty list, and trigger and
     * target lists are deduplicated into sets.
     */
    private fun AdManagerConfigurationRepresentation.mapToConfiguration(): AdManagerConfiguration =
        AdManagerConfiguration(
            ttl = ttl * 1000,
            adSpaceConfigurations = adSpaceConfigurations.map { adSpaceConfigurationRepresentation ->
                AdSpaceConfiguration(
                    name = adSpaceConfigurationRepresentation.name,
                    server = adSpaceConfigurationRepresentation.server,
                    id = adSpaceConfigurationRepresentation.id,
                    type = adSpaceConfigurationRepresentation.type,
                    extras = adSpaceConfigurationRepresentation.extras?.mapValues { it.value.toString() } ?: emptyMap(),
                )
            },
            cappingRules = cappingRules?.map { cappingRuleRepresentation ->
                CappingRule(
                    triggers = cappingRuleRepresentation.triggers.toSet(),
                    targets = cappingRuleRepresentation.targets.toSet(),
                    amount = cappingRuleRepresentation.amount,
                    resetPeriod = cappingRuleRepresentation.resetPeriod
                )
            } ?: emptyList()
        )
}
