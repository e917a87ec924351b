/*
 * Builds the metrics pipeline once and exposes a TrackingService that feeds it. init creates the
 * event repository, a time service over shared preferences, one Retrofit client shared by the
 * publish and config endpoints, and a TrackedEventProcessor, which it starts right away. Calls to
 * trackingService are gated by isEnabled and then passed to an AdsMetricsTrackingService built on
 * TrackEvent. TrackEvent receives the allowed-events check and the same repository the processor
 * was built with. The lateinit members are assigned only inside init, and the attached flag makes
 * every later init call a no-op, so a stopped processor is never restarted by this class.
 */
package com.drabenex.ads.metrics

import android.content.Context
import android.content.SharedPreferences

import com.drabenex.ads.core.capping.domain.SimpleStore
import com.drabenex.ads.core.capping.infrastructure.DeferredSharedPreferencesStore
import com.drabenex.ads.core.space.domain.tracking.TrackedEvent
import com.drabenex.ads.core.space.domain.tracking.TrackingService
import com.drabenex.ads.core.tag.Tags
import com.drabenex.ads.metrics.action.TrackEvent
import com.drabenex.ads.metrics.domain.CrashLogger
import com.drabenex.ads.metrics.domain.InMemoryEventIdRepository
import com.drabenex.ads.metrics.domain.LocalCrashLogger
import com.drabenex.ads.metrics.domain.MetricsConfigRepository
import com.drabenex.ads.metrics.domain.TimeService
import com.drabenex.ads.metrics.domain.TrackedEventProcessor
import com.drabenex.ads.metrics.domain.TrackedEventRepository
import com.drabenex.ads.metrics.domain.UserPropertiesSupplier
import com.drabenex.ads.metrics.infrastructure.AdsMetricsAggregatedEventsPublisher
import com.drabenex.ads.metrics.infrastructure.AdsMetricsRetrofitPublishClient
import com.drabenex.ads.metrics.infrastructure.AggregatedEventsPublisher
import com.drabenex.ads.metrics.infrastructure.LocalMetricsConfigStore
import com.drabenex.ads.metrics.infrastructure.MetricsClientConfigRepository
import com.drabenex.ads.metrics.infrastructure.MetricsClientConfigRepresentation
import com.drabenex.ads.metrics.infrastructure.MetricsConfigClient
import com.drabenex.ads.metrics.infrastructure.PublisherConfiguration
import com.drabenex.ads.metrics.infrastructure.RetrofitMetricsConfigService
import com.drabenex.ads.metrics.infrastructure.StoreWrapper
import com.drabenex.ads.metrics.infrastructure.room.RoomTrackedEventRepository
import com.drabenex.ads.metrics.infrastructure.time.SyncTimeService
import com.drabenex.ads.metrics.infrastructure.time.TimeSyncInterceptor
import com.google.gson.Gson

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * AdsMetrics facade, allows consumers
 * to setup a tracking service instance used to
 * send data to the metrics server.
 */
open class AdsMetrics {

    /**
     * Names the preferences file that getSharedPreferences opens. The time service and the local
     * metrics config store both work through this one file.
     */
    object AdsMetricsSharedPreferences {
        const val METRICS_PREFERENCES = "ads_metrics_shared_preferences"
    }

    /**
     * Meant for the adsMetricsHost argument of init. Retrofit's baseUrl rejects a URL without a
     * trailing slash, and both constants end with one.
     */
    object AdsMetricsHost {
        const val Staging = "https://api.platform-staging.example/"
        const val Production = "https://api.platform.example/"
    }

    /**
     * Set on the first init call and never cleared. It makes init run once and tells
     * stopTrackedEventProcessor whether the lateinit processor can be read.
     */
    private var attached = false
    private lateinit var trackedEventRepository: TrackedEventRepository
    private lateinit var trackEvent: TrackEvent
    /**
     * Readable from outside but assigned only by init, so reading it before init throws an
     * uninitialized lateinit error.
     */
    lateinit var trackingService: TrackingService
        private set

    private lateinit var trackedEventProcessor: TrackedEventProcessor

    /**
     * Stops the tracked event processor once init has been called.
     */
    fun stopTrackedEventProcessor() {
        // Without this check, calling stop before init would read an unassigned lateinit field and
        // throw.
        if (attached) {
            trackedEventProcessor.stop()
        }
    }

    /**
     * Setup the AdsMetrics instance. Only the first call has any effect.
     *
     * @param adsMetricsHost Target host used to publish events.
     * @param applicationContext App context used to create internal clients.
     * Use [AdsMetricsHost.Staging] or [AdsMetricsHost.Production].
     * @param coroutineContext Coroutine context used to setup internal coroutine contexts.
     * @param userPropertiesSupplier Supplies user properties for tracked events.
     * @param allowedEvents Set of event to be tracked
     * @param crashLogger Log crashes to custom consumers
     * @param isEnabled Enable or disable tracking
     */
    fun init(
            adsMetricsHost: String,
            applicationContext: Context,
            coroutineContext: CoroutineContext = Dispatchers.IO,
            userPropertiesSupplier: UserPropertiesSupplier = UserPropertiesSupplier.empty(),
            allowedEvents: Tags = defaultAllowedEvents(),
            crashLogger: CrashLogger = LocalCrashLogger(),
            isEnabled: () -> Boolean = { true }
    ) {
        // Later calls return here, so a different host, context or isEnabled passed on a second
        // call is ignored.
        if (!attached) {
            attached = true
            // Comes from an overridable factory; the same instance is shared by the processor and
            // TrackEvent.
            trackedEventRepository = createTrackedEventRepository(applicationContext, crashLogger)
            // The lambda is handed over rather than the preferences themselves, so this code does
            // not open the file here. The one store is shared by the time service and the config
            // store.
            val preferences = DeferredSharedPreferencesStore { getSharedPreferences(applicationContext) }
            val timeService = SyncTimeService(preferences)

            // The TimeSyncInterceptor is the only interceptor, so every publish and config request
            // made through this Retrofit passes through it.
            val retrofit = createRetrofit(adsMetricsHost, TimeSyncInterceptor(timeService))

            val metricsClientConfigRepository = createMetricsClientConfigRepository(retrofit, coroutineContext, preferences)
            // The processor gets the same isEnabled lambda as the tracking service, so one switch
            // is consulted in both places.
            val trackedEventProcessor = createTrackedEventProcessor(trackedEventRepository,
                retrofit,
                coroutineContext,
                metricsClientConfigRepository,
                timeService,
                crashLogger, isEnabled)

            // Started as soon as it is built, before trackEvent and trackingService exist.
            trackedEventProcessor.start()

            this.trackedEventProcessor = trackedEventProcessor

            // Bound reference to Tags.contains. With the default Tags, "interstitial_impression"
            // is allowed and any other tag is not.
            val isEventAllowed = allowedEvents::contains

            // Must be assigned before buildTrackingService, which reads this field. Swapping the
            // two steps would throw an uninitialized lateinit error.
            trackEvent = TrackEvent(
                trackedEventRepository = trackedEventRepository,
                userPropertiesSupplier = userPropertiesSupplier,
                isEventAllowed = isEventAllowed,
                timeService = timeService
            )
            this.trackingService = buildTrackingService(coroutineContext, isEnabled)
        }
    }

    /**
     * Called once from init. Subclasses override it to replace the repository shared by the
     * processor and TrackEvent.
     */
    protected open fun createTrackedEventRepository(applicationContext: Context, crashLogger: CrashLogger): TrackedEventRepository {
        return RoomTrackedEventRepository(applicationContext, crashLogger)
    }

    /**
     * isEnabled is called on every track call, not once at init, so tracking can be switched at
     * runtime. When it returns false, the event is dropped without reaching TrackEvent.
     */
    private fun buildTrackingService(
        coroutineContext: CoroutineContext,
        isEnabled: () -> Boolean
    ): TrackingService {
        val trackingService = AdsMetricsTrackingService(trackEvent, coroutineContext)
        return object : TrackingService {
            override fun track(event: TrackedEvent) {
                if (isEnabled()) {
                    trackingService.track(event)
                }
            }
        }
    }

    /**
     * Each processor gets its own new InMemoryEventIdRepository; because init runs once, there is
     * one per AdsMetrics instance.
     */
    private fun createTrackedEventProcessor(
        trackedEvents: TrackedEventRepository,
        retrofit: Retrofit,
        coroutineContext: CoroutineContext,
        metricsConfigRepository: MetricsConfigRepository,
        timeService: TimeService,
        crashLogger: CrashLogger,
        isEnabled: () -> Boolean
    ): TrackedEventProcessor {
        val aggregatedEventsPublisher = createAggregatedEventsPublisher(retrofit)
        return TrackedEventProcessor(
            coroutineContext = coroutineContext,
            trackedEventRepository = trackedEvents,
            eventIdRepository = InMemoryEventIdRepository(),
            aggregatedEventsPublisher = aggregatedEventsPublisher,
            metricsConfigRepository = metricsConfigRepository,
            timeService = timeService,
            crashLogger = crashLogger,
            isEnabled = isEnabled
        )
    }

    /**
     * Open so a subclass can change how aggregated events are sent. The default pairs a publish
     * client from the shared Retrofit with a default PublisherConfiguration.
     */
    protected open fun createAggregatedEventsPublisher(retrofit: Retrofit): AggregatedEventsPublisher {
        return AdsMetricsAggregatedEventsPublisher(
            createPublishClient(retrofit),
            PublisherConfiguration()
        )
    }

    /**
     * Retrofit tries converter factories in the order they are added, so String and primitive
     * bodies go through the scalars converter and other types fall through to Gson.
     */
    private fun createRetrofit(adsMetricsHost: String, vararg interceptors: Interceptor): Retrofit {
        return Retrofit.Builder().apply {
            baseUrl(adsMetricsHost)
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
            // A new OkHttpClient is built for each Retrofit, with interceptors added in argument
            // order.
            client(OkHttpClient.Builder().apply {
                interceptors.forEach {
                    addInterceptor(it)
                }
            }.build())
        }.build()
    }

    /**
     * retrofit.create returns a proxy for the annotated interface; the publish and config clients
     * share the base URL and interceptor.
     */
    private fun createPublishClient(retrofit: Retrofit): AdsMetricsRetrofitPublishClient {
        return retrofit.create(AdsMetricsRetrofitPublishClient::class.java)
    }

    private fun createMetricsConfigClient(retrofit: Retrofit): MetricsConfigClient {
        return retrofit.create(MetricsConfigClient::class.java)
    }

    private fun createMetricsClientConfigRepository(
        retrofit: Retrofit,
        coroutineContext: CoroutineContext,
        simpleStore: SimpleStore
    ): MetricsClientConfigRepository {
        // The local store wraps the same SimpleStore that init passes in, together with a Gson
        // instance and the representation class, so cached config shares the metrics preferences
        // file.
        return MetricsClientConfigRepository(
            RetrofitMetricsConfigService(createMetricsConfigClient(retrofit)),
            LocalMetricsConfigStore(StoreWrapper(Gson(), simpleStore, MetricsClientConfigRepresentation::class.java)),
            coroutineContext
        )
    }

    /**
     * Default allowed events: only interstitial impressions.
     */
    private fun defaultAllowedEvents(): Tags {
        return object : Tags {
            override fun contains(tag: String): Boolean {
                // Exact, case-sensitive comparison, so "Interstitial_Impression" is rejected.
                return tag == "interstitial_impression"
            }
        }
    }

    /**
     * MODE_PRIVATE restricts the file to the calling app.
     */
    private fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(AdsMetricsSharedPreferences.METRICS_PREFERENCES, Context.MODE_PRIVATE)
    }
}
