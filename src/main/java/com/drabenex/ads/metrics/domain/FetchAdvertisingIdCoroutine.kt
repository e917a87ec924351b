/*
 * Supplies the advertising ID for the held context, turning a missing ID into an empty string.
 */
package com.drabenex.ads.metrics.domain

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class FetchAdvertisingIdCoroutine(
    private val scope: CoroutineScope,
    private val retriever: AdvertisingIdRetriever,
    private val context: Context
) {

    fun fetch(): String {
        return retriever.retrieveAdvertisingId(context).orEmpty()
    }
}
