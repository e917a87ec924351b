/*
 * Logs a missing extra parameter under the adapter-config tag, then always throws; its Nothing
 * return type lets it stand in wherever a value is expected.
 */
package com.drabenex.ads.core.config.domain

import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.AdsLoggerTag

internal class MissingExtraParamThrower(private val paramName: String) : () -> Nothing {

    override fun invoke(): Nothing {
        val message = "Missing extra param $paramName"
        AdsLogger.error(AdsLoggerTag.custom("adapter-config"), message)
        throw RuntimeException(message)
    }
}
