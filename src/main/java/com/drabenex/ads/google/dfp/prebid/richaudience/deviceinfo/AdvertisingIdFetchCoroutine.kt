/*
 * Fetches the advertising id and turns a null result into an empty string.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo

import android.content.Context

internal fun advertisingIdFetchCoroutine(retriever: AdvertisingIdRetriever, context: Context) =
    retriever.retrieveAdvertisingId(context) ?: ""
