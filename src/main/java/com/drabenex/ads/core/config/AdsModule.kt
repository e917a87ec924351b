/*
 * AdsModule turns an app's ad space configurations, capping rules, metric store and ad servers
 * into one ad provider. configure must run once before adProvider is read, because the lazy
 * provider reads the lateinit fields that configure sets. configure registers the lifecycle
 * callbacks, initializes consent and then starts each server. Each server's init callback adds to
 * a shared counter, and the module counts as initialized once that counter reaches the number of
 * servers. Until then, the capping check built in createIsAdAllowed also requires the ad's server
 * to be among the currently ready servers.
 */
package com.drabenex.ads.core.config

import android.app.Application
import android.util.Log
import com.drabenex.ads.core.capping.action.DefaultIsAdAllowed
import com.drabenex.ads.core.capping.action.DefaultNotifyAdShown
import com.drabenex.ads.core.capping.action.IsAdAllowed
import com.drabenex.ads.core.capping.domain.DefaultAdDisplayMetricsRepository
import com.drabenex.ads.core.capping.domain.SimpleStore
import com.drabenex.ads.core.capping.domain.SyncCappingRuleRepository
import com.drabenex.ads.core.capping.infrastructure.AdDisplayMetricsJsonCodec
import com.drabenex.ads.core.capping.infrastructure.DualAdDisplayMetricUpdater
import com.drabenex.ads.core.config.domain.AdServer
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration
import com.drabenex.ads.core.config.domain.SyncAdSpaceConfigurations
import com.drabenex.ads.core.consent.ConsentManager
import com.drabenex.ads.core.consent.ConsentStatus
import com.drabenex.ads.core.space.AdProvider
import com.drabenex.ads.core.space.domain.CustomSegmentProperties
import com.drabenex.ads.core.space.domain.DynamicAdProvider
import com.drabenex.ads.core.space.domain.XAdsActivityLifecycleCallbacks
import com.drabenex.ads.core.space.domain.IEmbeddedAdSpaceFactory
import com.drabenex.ads.core.space.infrastructure.FullscreenAdSpaceFactory
import com.drabenex.ads.core.space.infrastructure.Toggles
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.CachedProperty
import kotlin.math.roundToInt

class AdsModule {

    private lateinit var application: Application
    private lateinit var supportedServers: List<ServerSupport>
    private lateinit var adSpaceConfigurations: SyncAdSpaceConfigurations
    private lateinit var cappingRuleRepository: SyncCappingRuleRepository
    private lateinit var cappingRuleMetricStore: SimpleStore
    private lateinit var customSegmentProperties: CustomSegmentProperties
    private lateinit var consentStatus: ConsentStatus
    /**
     * Nullable so it can be cleared after the first report in which the module is initialized;
     * later server callbacks then notify nobody.
     */
    private var initializationCallback: ((ServerSupport, Boolean) -> Unit)? = null

    internal var moduleConfigured = false
    /**
     * Incremented by server init callbacks that report success, and compared with
     * supportedServers.size in isInitialized.
     */
    internal var initializedCount = 0

    // Servers that report themselves ready, recomputed at most once per second
    private val readyAdServers: Set<AdServer> by CachedProperty(1000L) {
        // toSet collapses duplicates, so two supports with the same adServer appear once.
        supportedServers.filter { it.isReady() }.map { it.adServer }.toSet()
    }

    /**
     * The same instance is registered on the application in initialize and handed to the
     * DynamicAdProvider, so both work from one set of activity callbacks.
     */
    private val activityLifecycleCallbacks = XAdsActivityLifecycleCallbacks()

    /** This ad provider to issue tags with ads */
    val adProvider: AdProvider by lazy { createDynamicAdProvider(adSpaceConfigurations, cappingRuleRepository) }

    /**
     * Initialize ads module with given information
     *
     * @param application instance of your [Application] class
     * @param adSpaceConfigurations object to encapsulate the mechanism to obtain the ad space
     * configurations (e.g. JSON generating with all config)
     * @param cappingRuleRepository object to encapsulate the mechanism to obtain capping rules for ad spaces
     * @param cappingRuleMetricStore object to encapsulate the mechanism to store capping metrics
     * @param supportedServers list of servers we will support with this module
     * @param customSegmentProperties optional dynamic custom segment properties
     * @param isEmbeddedLifecycleAwareSpaceEnabled function to toggle lifecycle aware embedded space
     * @param isFullscreenLifecycleAwareSpaceEnabled function to toggle lifecycle aware fullscreen space
     * @param initializationCallback function to notify the initialization of the module
     *
     */
    fun configure(
        application: Application,
        adSpaceConfigurations: SyncAdSpaceConfigurations,
        cappingRuleRepository: SyncCappingRuleRepository,
        cappingRuleMetricStore: SimpleStore,
        supportedServers: List<ServerSupport>,
        customSegmentProperties: CustomSegmentProperties = CustomSegmentProperties.emptySegmentProperties,
        isFullscreenLifecycleAwareSpaceEnabled: () -> Boolean = { false },
        isEmbeddedLifecycleAwareSpaceEnabled: () -> Boolean = { false },
        consentStatus: ConsentStatus = ConsentStatus.NotRequired,
        initializationCallback: (ServerSupport, Boolean) -> Unit = { _, _ -> }
    ) {
        // A repeat call is only logged and leaves the existing configuration in place.
        if (!moduleConfigured) {
            // The flag is set before any field is assigned, so a second call returns even if the
            // first is still running.
            moduleConfigured = true
        } else {
            AdsLogger.info("AdsModule", "Ads module already configured")
            return
        }
        this.application = application
        this.adSpaceConfigurations = adSpaceConfigurations
        this.cappingRuleRepository = cappingRuleRepository
        this.cappingRuleMetricStore = cappingRuleMetricStore
        this.supportedServers = supportedServers
        this.customSegmentProperties = customSegmentProperties
        this.initializationCallback = initializationCallback
        this.consentStatus = consentStatus

        // These are stored on the process-wide Toggles.INSTANCE and call the given functions on
        // every read, so changes in what those functions return take effect without reconfiguring.
        Toggles.INSTANCE.isFullscreenLifecycleAwareSpaceEnabled = { isFullscreenLifecycleAwareSpaceEnabled() }
        Toggles.INSTANCE.isEmbeddedLifecycleAwareSpaceEnabled = { isEmbeddedLifecycleAwareSpaceEnabled() }

        // Must come after every assignment above, since initialize reads application,
        // consentStatus and supportedServers.
        initialize()
    }

    private fun initialize() {
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        initializeConsent()
        initializeServers()
    }

    private fun initializeConsent() {
        ConsentManager.initialize(application, consentStatus)
    }

    /**
     * Wipes the stored display metrics, so capping starts again from no history; calling it before
     * configure throws, because the store is lateinit.
     */
    fun cleanCappingPreferences() {
        cappingRuleMetricStore.clear()
    }

    private fun initializeServers() {
        AdsLogger.debug("AdsModule", "Initializing supported servers")
        // Each callback passes the module-wide isInitialized result, not that server's own result:
        // with three servers, the first two successes report (server, false) and the third reports
        // (server, true); a failed init adds nothing but still reports the overall status.
        supportedServers.forEach { server ->
            server.init { ready ->
                if (ready) initializedCount++
                invokeInitializationCallback(server, isInitialized())
            }
        }
    }

    private fun invokeInitializationCallback(support: ServerSupport, ready: Boolean) {
        initializationCallback?.invoke(support, ready)
        if (ready) {
            AdsLogger.info("AdsModule", "Ads module was successfully initialized. Ready servers: $readyAdServers")
            // Once cleared, later reports reach no callback, though the success log still prints.
            initializationCallback = null
        }
    }

    internal fun isInitialized() : Boolean {
        // With an empty server list, 0 >= 0 makes the module initialized as soon as configure has
        // set the flag.
        return moduleConfigured && initializedCount >= supportedServers.size
    }

    private fun createDynamicAdProvider(
        configurationRepository: SyncAdSpaceConfigurations,
        cappingRuleRepository: SyncCappingRuleRepository
    ): DynamicAdProvider {

        // Factories from all servers are joined in the order of supportedServers.
        val embeddedAdSpaceFactories: List<IEmbeddedAdSpaceFactory> = supportedServers
            .flatMap { server -> server.createEmbeddedAdSpacesFactories() }
        val fullscreenAdSpaceFactories: List<FullscreenAdSpaceFactory> = supportedServers
            .flatMap { it.createFullscreenAdSpaceFactories() }
        val metricsJsonCodec = AdDisplayMetricsJsonCodec()
        // The capping check and the display updater share this one repository, so a recorded
        // display changes what the next check reads.
        val adDisplayMetricsRepository = DefaultAdDisplayMetricsRepository(cappingRuleMetricStore, metricsJsonCodec)
        val isAdAllowed = createIsAdAllowed(cappingRuleRepository, adDisplayMetricsRepository)
        val adDisplayMetricUpdater = createAdDisplayMetricUpdater(cappingRuleRepository, adDisplayMetricsRepository)

        return DynamicAdProvider(
            configurationRepository,
            isAdAllowed,
            adDisplayMetricUpdater,
            customSegmentProperties,
            embeddedAdSpaceFactories,
            fullscreenAdSpaceFactories,
            activityLifecycleCallbacks,
            false
        )
    }

    private fun createAdDisplayMetricUpdater(
        cappingRuleRepository: SyncCappingRuleRepository,
        adDisplayMetricsRepository: DefaultAdDisplayMetricsRepository
    ): DualAdDisplayMetricUpdater {
        val defaultNotifyAdShown = DefaultNotifyAdShown(
            cappingRuleRepository,
            adDisplayMetricsRepository,
            { System.currentTimeMillis() }
        )
        return DualAdDisplayMetricUpdater(defaultNotifyAdShown)
    }

    private fun createIsAdAllowed(
        cappingRuleRepository: SyncCappingRuleRepository,
        adDisplayMetricsRepository: DefaultAdDisplayMetricsRepository
    ) = object : IsAdAllowed {
        // Wrapped by this object so the readiness rules below can run before the delegated capping
        // check.
        val isAdAllowed = DefaultIsAdAllowed(
            cappingRuleRepository,
            adDisplayMetricsRepository,
            { System.currentTimeMillis() }
        )

        override fun invoke(adConfig: AdSpaceConfiguration): Boolean {
            if (isInitialized()) {
                // Once every server has reported success, only the capping rules decide.
                return isAdAllowed(adConfig)
            }
            // This branch runs only when fewer servers than supported have reported success, so
            // the divisor in getInitializationPercent is at least one.
            Log.i("AdsModule", "Ads module was not successfully initialized (${getInitializationPercent()}%). Ready servers: $readyAdServers")
            // && short-circuits, so the capping rules are not evaluated for an ad whose server is
            // not ready.
            return isServerReady(adConfig) && isAdAllowed(adConfig)
        }

        // Uses the servers' current isReady results, not initializedCount; for example, 1 ready
        // server out of 3 gives 33.33, which rounds to 33.
        private fun getInitializationPercent() = (readyAdServers.size * 100.0 / supportedServers.size).roundToInt()

        private fun isServerReady(configuration: AdSpaceConfiguration): Boolean {
            return readyAdServers.contains(resolveAdServer(configuration))
        }

        private fun resolveAdServer(configuration: AdSpaceConfiguration): AdServer {
            // valueOf throws IllegalArgumentException unless the configured string exactly matches
            // an AdServer constant name.
            val adServer = AdServer.valueOf(configuration.server)
            return when (adServer) {
                // An aps_dfp space counts as ready when the dfp server is ready.
                AdServer.aps_dfp -> AdServer.dfp
                else -> adServer
            }
        }
    }

}
