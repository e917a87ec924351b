/*
 * Passes the context to the retriever and returns its user agent as is.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience.deviceinfo

import android.content.Context

internal fun userAgentFetchCoroutine(retriever: UserAgentRetriever, context: Context) =
    retriever.retrieveUserAgent(context)
