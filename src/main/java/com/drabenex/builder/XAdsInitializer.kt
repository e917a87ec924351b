/*
 * Sets up the ads module for an Android application. Construction builds only the capping store.
 * init either configures right away with a given Activity or waits for the first created Activity
 * through lifecycle callbacks. Configuration first builds a tracking service, then hands ad-space
 * configurations, capping rules and four server supports, all sharing that tracking service, to
 * the ads module. When the AdMob support reports initialization, network readiness is tracked as
 * events, and the fullscreen and embedded flag lambdas are passed to the ads module as they are.
 */
package com.drabenex.builder

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.drabenex.ads.core.capping.domain.SimpleStore
import com.drabenex.ads.core.config.AdsModule
import com.drabenex.ads.core.config.ServerSupport
import com.drabenex.ads.core.config.domain.AdType
import com.drabenex.ads.core.consent.ConsentStatus
import com.drabenex.ads.core.space.AdMediatorStatus
import com.drabenex.ads.core.space.AdNetworkState
import com.drabenex.ads.core.space.AdProvider
import com.drabenex.ads.core.space.CachedAdMediatorStatus
import com.drabenex.ads.core.space.DefaultAdNetworkStatusService
import com.drabenex.ads.core.space.InMemoryAdNetworkStatusRepository
import com.drabenex.ads.core.space.domain.CustomSegmentProperties
import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory
import com.drabenex.ads.core.space.domain.adapter.ExpirationPolicies
import com.drabenex.ads.core.space.domain.adapter.buffered
import com.drabenex.ads.core.space.domain.adapter.cached
import com.drabenex.ads.core.space.domain.tracking.CompoundTrackingService
import com.drabenex.ads.core.space.domain.tracking.DefaultSessionIdSupplier
import com.drabenex.ads.core.space.domain.tracking.InternalTrackingService
import com.drabenex.ads.core.space.domain.tracking.TrackedEvent
import com.drabenex.ads.core.space.domain.tracking.TrackingService
import com.drabenex.ads.core.space.infrastructure.adapter.mask.adsWithBackgroundMask
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.google.admob.AdmobAdMediatorStatus
import com.drabenex.ads.google.admob.AdmobServerSupport
import com.drabenex.ads.google.dfp.DfpServerSupport
import com.drabenex.ads.google.dfp.prebid.appmonet.AppMonetDFPConfiguration
import com.drabenex.ads.google.dfp.prebid.aps.ApsDfpConfiguration
import com.drabenex.ads.google.dfp.prebid.richaudience.RichAudienceConfiguration
import com.drabenex.ads.mopub.MopubServerSupport
import com.drabenex.ads.testserver.TestServerSupport
import java.util.concurrent.TimeUnit

/**
 * The constructor has JVM overloads for its default parameters; passing an activity makes init
 * configure immediately instead of waiting for the first Activity to be created.
 */
class XAdsInitializer @JvmOverloads constructor(
    private val application: Application,
    private val adManagerInitializer: AdManagerInitializer,
    private val externalTrackingService: () -> TrackingService,
    private val debug: Boolean = false,
    private val adMetricsInitializer: AdMetricsInitializer? = null,
    private val customSegmentProperties: CustomSegmentProperties = CustomSegmentProperties.emptySegmentProperties,
    internal val appMonetConfigProvider: (() -> AppMonetDFPConfiguration)? = null,
    internal val apsConfigProvider: (() -> ApsDfpConfiguration)? = null,
    internal val richAudienceConfigProvider: (() -> RichAudienceConfiguration)? = null,
    private var activity: Activity? = null,
    private val consentStatus: ConsentStatus = ConsentStatus.NotRequired,
    cappingNameStore: String = CAPPING_SHARED_PREFERENCES_NAME
) {
    /**
     * Tells the ads module whether fullscreen spaces are lifecycle aware.
     * Default is false
     */
    var isFullscreenLifecycleAwareSpaceEnabled: () -> Boolean = { false }

    /**
     * Tells the ads module whether embedded spaces are lifecycle aware.
     * Default is false
     */
    var isEmbeddedLifecycleAwareSpaceEnabled: () -> Boolean = { false }

    /**
     * Property that allows us to enable the ad network status cache
     */
    var isAdmobNetworkStatusCacheEnabled: () -> Boolean = { false }

    /**
     * Assigned only by initTrackingService; the server supports and the initialization callback
     * read it, so using any of them before configureForActivity throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var trackingService: TrackingService

    /**
     * Built eagerly at construction under the given store name, and passed to the ads module as
     * the capping rule metric store.
     */
    private val cappingStore: SimpleStore = CappingStoreBuilder(
        application = application,
        cappingNameStore = cappingNameStore
    ).build()

    /**
     * With no metrics initializer the service is returned unchanged; otherwise it is combined with
     * the result of the metrics initializer's init, which runs again on each call.
     */
    private fun withMetricsTracking(service: TrackingService): TrackingService {
        return adMetricsInitializer?.let {
            CompoundTrackingService(service, it.init())
        } ?: service
    }

    /**
     * Obtained from AdsModuleFactory once, on first access.
     */
    internal val adsModule: AdsModule by lazy {
        AdsModuleFactory.INSTANCE()
    }
    /**
     * Created once on first access, so the tracking service's network status service and the
     * initialization callback query the same instance.
     */
    private val adMediatorStatus: AdMediatorStatus by lazy {
        AdMediatorStatusProvider(this)()
    }
    val adProvider: AdProvider by lazy {
        AdProviderSupplier(this)()
    }

    /**
     * Each support is built with the trackingService current at this call, so initTrackingService
     * must run first.
     */
    private fun createServerSupports(activity: Activity): List<ServerSupport> = listOf(
        createAdmobServerSupport(activity),
        createDfpServerSupport(),
        createMopubServerSupport(),
        createTestServerSupport()
    )

    fun configureForActivity(activity: Activity) {
        AdsLogger.info("XAdsInitialzer", "Activity Init ${activity.localClassName}")
        // Must precede createServerSupports below, which reads trackingService; each call replaces
        // the previous tracking service.
        initTrackingService()
        adsModule.configure(
            application = application,
            adSpaceConfigurations = adManagerInitializer.initSyncAdSpaceConfigurations(),
            cappingRuleRepository = adManagerInitializer.initSyncCappingRuleRepository(),
            cappingRuleMetricStore = cappingStore,
            supportedServers = createServerSupports(activity),
            customSegmentProperties = customSegmentProperties,
            isFullscreenLifecycleAwareSpaceEnabled = isFullscreenLifecycleAwareSpaceEnabled,
            isEmbeddedLifecycleAwareSpaceEnabled = isEmbeddedLifecycleAwareSpaceEnabled,
            consentStatus = consentStatus,
            initializationCallback = AdsModuleInitializationCallbackHandler(activity)
        )
    }

    /**
     * Wraps the external service, with metrics tracking if configured, together with network
     * status from adMediatorStatus and a new session id supplier.
     */
    private fun initTrackingService() {
        trackingService = InternalTrackingService(
            withMetricsTracking(externalTrackingService.invoke()),
            DefaultAdNetworkStatusService(listOf(adMediatorStatus)),
            DefaultSessionIdSupplier()
        )
    }

    private fun createMopubServerSupport() = MopubServerSupport(trackingService)

    private fun createTestServerSupport() = TestServerSupport(
        trackingService,
        TestServerConfigurationAction(this)::configureTestServer
    )

    /**
     * Sets the logger's debug mode before any configuration logs.
     */
    fun init() {
        AdsLogger.setDebug(debug)
        // With a stored activity, configure now and drop the reference so the initializer stops
        // holding the Activity; without one, defer to the first Activity created.
        activity?.run {
            configureForActivity(this)
            activity = null
        } ?: registerFirstActivityCallback(
            application,
            InitAdModulesFunction(this)::initAdModules
        )
    }

    private fun createAdmobServerSupport(activity: Activity) = AdmobServerSupport(
        activity,
        trackingService,
        1,
        debug,
        AdmobConfigurationAction(this)::configureAdmob
    )

    /**
     * Wraps in order: buffering for interstitial and banner types, a background mask, then a cache
     * whose expiration policy never expires, which is the outermost layer.
     */
    fun fullscreenAdAdapterFactory(factory: AdAdapterFactory): AdAdapterFactory {
        return factory
            .buffered(2, setOf(AdType.INTERSTITIAL, AdType.BANNER))
            .adsWithBackgroundMask()
            .cached(expirationPolicy = ExpirationPolicies.never())
    }

    /**
     * The cache flag is read at each call: when it returns true, the AdMob status is wrapped in an
     * in-memory cache with an expiration time of 2 minutes, that is 120,000 ms.
     */
    fun createAdMediatorStatus(): AdMediatorStatus =
        if (isAdmobNetworkStatusCacheEnabled()) CachedAdMediatorStatus(
            adMediatorStatus = AdmobAdMediatorStatus(),
            adNetworkStatusRepository = InMemoryAdNetworkStatusRepository(),
            expirationTimeMillis = TimeUnit.MINUTES.toMillis(2),
            currentTimeSupplier = currentTimeMillisSupplier()
        )
        else AdmobAdMediatorStatus()

    /**
     * The DFP support gets the application context rather than an Activity, and configures prebid
     * networks through DfpServerConfigurationAction.
     */
    private fun createDfpServerSupport() = DfpServerSupport(
        application.applicationContext,
        trackingService,
        debug,
        DfpServerConfigurationAction(this)::configure
    )

    /**
     * Registers lifecycle callbacks on the application that forward created Activities to the
     * given function.
     */
    private fun registerFirstActivityCallback(application: Application, onFirstActivityCreated: (Activity) -> Unit) {
        application.registerActivityLifecycleCallbacks(
            FirstActivityLifecycleCallbacks(
                onFirstActivityCreated,
                application
            )
        )
    }

    internal class FirstActivityLifecycleCallbacks(
        val onFirstActivityCreated: (Activity) -> Unit,
        val application: Application
    ) : Application.ActivityLifecycleCallbacks {
        /**
         * Every created Activity posts a FirstActivityRunnable to its UI thread; the other
         * lifecycle callbacks do nothing.
         */
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            activity?.runOnUiThread(
                FirstActivityRunnable(this, activity)
            )
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Used as the ads module's initialization callback; it keeps only the Activity class name, not
     * the Activity.
     */
    inner class AdsModuleInitializationCallbackHandler(activity: Activity)
        : (ServerSupport, Boolean) -> Unit {

        private val activityName: String = activity.javaClass.name

        /**
         * Only AdMob triggers are handled, and the success flag is ignored. Example: networks A
         * READY and B NOT_READY with a null description give one ad_network_status event with
         * ready [A] and not_ready [B], then one ad_network_error for B with an empty description.
         */
        override fun invoke(trigger: ServerSupport, success: Boolean) {
            if (trigger is AdmobServerSupport) {

                val networksStatus = adMediatorStatus.networksStatus

                // Networks in any other state appear in neither list.
                val readyNetworks = networksStatus.filter {
                    it.state == AdNetworkState.READY
                }
                val notReadyNetworks = networksStatus.filter {
                    it.state == AdNetworkState.NOT_READY
                }
                trackingService.track(
                    event = TrackedEvent(
                        name = "ad_network_status",
                        properties = mapOf(
                            "ready" to readyNetworks.map { it.name }
                                .toList(),
                            "not_ready" to notReadyNetworks.map { it.name }
                                .toList(),
                            "trigger" to activityName
                        )
                    )
                )

                notReadyNetworks.forEach {
                    trackingService.track(
                        event = TrackedEvent(
                            name = "ad_network_error",
                            properties = mapOf(
                                "ad_network" to it.name,
                                "description" to (it.description ?: "")
                            )
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Default store name for capping metrics when no cappingNameStore is given.
         */
        const val CAPPING_SHARED_PREFERENCES_NAME = "ad_display_metrics"
    }
}
