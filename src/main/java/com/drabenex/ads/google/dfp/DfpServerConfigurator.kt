/*
 * Adds three setup calls to the server support configurator: Rich Audience, Amazon with a key, and
 * AppMonet with an app id.
 */
package com.drabenex.ads.google.dfp

import com.drabenex.ads.core.config.ServerSupportConfigurator

interface DfpServerConfigurator : ServerSupportConfigurator {

    fun richAudience()

    fun amazon(key: String)

    fun appMonet(appId: String, timeout: Int = 10)
}
