/*
 * Describes one ad server integration: its AdServer, how it starts and reports readiness, and the
 * ad space factories it contributes. The defaults report ready at once, always count as ready and
 * add no fullscreen factories.
 */
package com.drabenex.ads.core.config

import com.drabenex.ads.core.config.domain.AdServer
import com.drabenex.ads.core.space.domain.IEmbeddedAdSpaceFactory
import com.drabenex.ads.core.space.infrastructure.FullscreenAdSpaceFactory
import com.drabenex.ads.core.utils.ActivityLifecycleMonitor

interface ServerSupport {

    val adServer: AdServer

    fun init(initializationCallback: (Boolean) -> Unit = {}) {
        initializationCallback(true)
    }

    fun isReady(): Boolean {
        return true
    }

    fun registerForLifecycleManagement(lifecycleMonitor: ActivityLifecycleMonitor) {}

    fun createEmbeddedAdSpacesFactories(): List<@JvmWildcard IEmbeddedAdSpaceFactory>

    fun createFullscreenAdSpaceFactories(): List<FullscreenAdSpaceFactory> {
        return listOf()
    }

}
