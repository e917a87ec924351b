/*
 * Wires up the ads library. init builds the default ad manager initializer for app "TCK" and wraps
 * it to expose custom ad space configurations. It then gives XAdsInitializer a factory for the
 * tracking service. init must run before getAdProvider or customAdsSpacesConfigurations is read,
 * because both lateinit properties are set only there and earlier reads throw
 * UninitializedPropertyAccessException.
 */
package com.drabenex.kingdoms.ads.infrastructure

import android.app.Application

import com.drabenex.ads.core.space.AdProvider
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.builder.AppDetail
import com.drabenex.builder.DefaultAdMetricsInitializer
import com.drabenex.builder.DefaultAdManagerInitializer
import com.drabenex.builder.XAdsInitializer
import com.drabenex.gamescommon.login.datasource.CredentialsManager_
import com.drabenex.kingdoms.ads.CompatTrackingService
import com.drabenex.kingdoms.ads.SamplingTrackingService
import com.drabenex.kingdoms.ads.adConfiguration.CustomAdManagerInitializer
import com.drabenex.kingdoms.ads.adConfiguration.CustomAdsSpacesConfigurations
import com.drabenex.kingdoms.ads.adConfiguration.TCKAdManagerConfigurationsDefault
import com.drabenex.kingdoms.ads.adConfiguration.TCKUserIdSupplier
import com.drabenex.useranalytics.UserInfoKey

object AdModule {
    private lateinit var adsModule: XAdsInitializer

    lateinit var customAdsSpacesConfigurations: CustomAdsSpacesConfigurations

    /**
     * Wraps CompatTrackingService in SamplingTrackingService, so events reach user analytics only
     * through it.
     */
    internal fun createSamplingTrackingService(application: Application) = SamplingTrackingService(
        CredentialsManager_.getInstance_(application),
        1,
        CompatTrackingService(application)
    )

    /**
     * Returns the analytics keys for ad events, the external ones first.
     */
    @JvmStatic
    fun events(): Array<UserInfoKey> = arrayOf(
        AdEvents.ExternalAdEvents,
        AdEvents.InternalAdEvents
    )

    @JvmStatic
    fun getAdProvider(): AdProvider {
        return adsModule.adProvider
    }

    @JvmStatic
    fun init(application: Application) {
        AdsLogger.setDebug(false)
        val adManagerInitializer = DefaultAdManagerInitializer(
            application,
            AppDetail("TCK"),
            TCKUserIdSupplier(application),
            isJunior = false,
            adManagerConfigurations =  TCKAdManagerConfigurationsDefault()
        )
        val customAdManagerInitializer = CustomAdManagerInitializer(adManagerInitializer)
        customAdsSpacesConfigurations = customAdManagerInitializer.customAdsSpacesConfigurations
        // The tracking service is passed as a lambda, so it is built when XAdsInitializer invokes
        // it rather than during init.
        adsModule = XAdsInitializer(
            application,
            customAdManagerInitializer,
            { createSamplingTrackingService(application) },
            false,
            DefaultAdMetricsInitializer(application)
        )
        adsModule.init()
    }
}
