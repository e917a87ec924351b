package com.drabenex.builder

import android.app.Application
import com.drabenex.ads.core.space.domain.tracking.TrackingService
import com.drabenex.ads.metrics.AdsMetrics
import com.drabenex.ads.metrics.domain.DeviceMetadata
import com.drabenex.ads.metrics.infrastructure.DevicePropertiesSupplier
import com.drabenex.tools.api.datasource.URLManager_

/**
 * Starts the app's ads metrics on the first init() and gives the same tracking service on every
 * call. Events go to the metrics host named by the "kingdoms.ads.metrics.url" setting (a system
 * property), else to the API host of the app's URLManager, as the ad manager's requests do; each
 * event carries the device's properties.
 */
class DefaultAdMetricsInitializer(private val application: Application) : AdMetricsInitializer {

    private val adsMetrics = AdsMetrics()

    /** Built on first use: it starts the advertising id lookup and reads the connection once. */
    private val userProperties by lazy {
        CompoundSupplier(DevicePropertiesSupplier(DeviceMetadata.fromContext(application)))
    }

    override fun init(): TrackingService {
        adsMetrics.init(
            adsMetricsHost = host(),
            applicationContext = application,
            userPropertiesSupplier = userProperties
        )
        return adsMetrics.trackingService
    }

    private fun host(): String = (System.getProperty(METRICS_URL_SETTING)
        ?: URLManager_.getInstance_(application).baseURL).let {
        if (it.endsWith("/")) it else "$it/"
    }

    companion object {
        const val METRICS_URL_SETTING = "kingdoms.ads.metrics.url"
    }
}
